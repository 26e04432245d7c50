/*
 * Bridges statistics calls to MonitorSDK through static methods and static state. setMonitorConfig
 * and updateUserInfo store endpoint settings and user identity. init takes the app context from
 * HYMedia, copies the stored endpoints into a MonitorConfig and registers a provider that reads
 * the user fields anew on each call. Endpoints therefore must be set before init, while user info
 * can change afterwards. request sends one Metric and requestV2 one MetricDetail; both turn
 * alternating key/value string arrays into dimensions.
 */
package com.dallevex.sdk.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.core.UserInfoProvider;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.Metric;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.jce.StatsSet;
import com.dallevex.mtp.utils.NetworkUtils;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.ArrayList;
import java.util.Set;

public class MonitorReport {

    @SuppressLint("StaticFieldLeak")
    private static Context mContext = null;
    private static final String TAG = "MonitorReport";
    private static String APP_ID = "your-app-id";
    private static String CONFIG_URL = "https://configapi.example";
    private static String SERVICE_URL = "https://statwup.example";
    private static long mUid;
    private static String mGuid;
    private static String mToken;
    private static String mHuYaUA;
    /**
     * request compares hasStatsSet against this; any other byte, 2 included, means no stats set.
     */
    private static final byte TRUE = (byte)1;

    public static void setMonitorConfig(String appId, String configUrl, String serviceUrl) {
        APP_ID = appId;
        CONFIG_URL = configUrl;
        SERVICE_URL = serviceUrl;

        YCLog.info(TAG, "APP_ID = " + APP_ID + ",CONFIG_URL = " + CONFIG_URL + ",SERVICE_URL = " + SERVICE_URL);
    }

    public static String getNetWorkType() {
        String networkType = NetworkUtils.getNetWorkType();
        YCLog.info(TAG, "netWorkType = " + networkType);
        return networkType;
    }

    public static String getDeviceModel() {
        // Falls back to "" when reading Build.MODEL throws anything.
        String DeviceModel = "";
        try {
            DeviceModel = Build.MODEL;
        } catch (Throwable e) {
            YCLog.error(TAG, "getDeviceModel fail: %s", e);
        }

        return DeviceModel;
    }

    /**
     * 设置用户消息
     * @param luid 用户UID
     * @param user_guid 用户guid
     * @param token 用户token
     * @param hYUA 用户 HuYaUA
     */
    public static void updateUserInfo(long luid, String user_guid, byte[] token, String hYUA) {
        mUid = luid;
        mGuid = user_guid;
        // The token bytes are kept as the token text; a null array leaves no token.
        mToken = token == null ? null : new String(token);
        mHuYaUA = hYUA;

        YCLog.info(TAG, "luid = " + luid + ", sGuid = " + user_guid + ", sToken = " + token + ", sHuYaUA = " + hYUA);
    }

    /**
     * 调用设置用户信息接口后调用初始化monitorSDK
     */
    public static void init() {
        Context context = HYMedia.getInstance().getAppContext();
        // Without an app context, init returns silently and MonitorSDK stays uninitialised, so a
        // later call can try again.
        if (context != null) {
            UserInfoProvider userInfoProvider = new UserInfoProvider() {
                @Override
                public com.duowan.monitor.jce.UserId getUserId() {
                    // The fields are read on each call, not at init, so an updateUserInfo after
                    // init still reaches later reports.
                    return new com.duowan.monitor.jce.UserId(mUid, mGuid, mToken, mHuYaUA);
                }
            };
            // The endpoint values are captured here; setMonitorConfig calls made after init do not
            // change this config.
            MonitorSDK.MonitorConfig config = new MonitorSDK.MonitorConfig(context, APP_ID, CONFIG_URL, SERVICE_URL, userInfoProvider);
            MonitorSDK.init(config);
            mContext = context;

            YCLog.info(TAG, "MonitorSDK.init success.");
        }
    }

    public static void request(String sNameSpace, String sMetricKey, int iSuccess, int iRetCode, String[] vDimensions, byte hasStatsSet,
                               double fSum, long lSampleCnt) {
        // A null namespace or key throws NullPointerException here; only empty strings take the
        // logged early return.
        if(sNameSpace.length() == 0 || sMetricKey.length() == 0) {
            YCLog.error(TAG, "Invalid params. nameSpace = " + sNameSpace + ", sMetricKey = " + sMetricKey);
            return;
        }
        Metric metric;
        // Both branches create the metric the same way; the flag only adds a StatsSet with the sum
        // and sample count, e.g. fSum 30.0 and lSampleCnt 3.
        if (hasStatsSet == TRUE) {
            metric = MonitorSDK.createMetric(sNameSpace, sMetricKey, fSum, EUnit.EUnit_None);
            metric.tStatsSet = new StatsSet();
            metric.tStatsSet.fSum = fSum;
            metric.tStatsSet.lSampleCnt = lSampleCnt;
        } else {
            metric = MonitorSDK.createMetric(sNameSpace, sMetricKey, fSum, EUnit.EUnit_None);
        }

        if (metric == null) {
            YCLog.error(TAG, "MonitorSDK.request error, metric is null");
            return;
        }
        ArrayList<com.duowan.monitor.jce.Dimension> dimension = new ArrayList<>();
        int length = vDimensions.length;
        // An empty dimension array ends the call after the metric is created, so nothing is sent.
        if (length == 0) {
            YCLog.error(TAG, "MonitorSDK.request error, sMetricName = " + metric.sMetricName + ", vDimensions is null");
            return;
        }
        // Elements are read as key, value pairs; an odd trailing element is dropped, so
        // {"net","wifi","os"} yields the single dimension net=wifi.
        for (int i = 0; i + 1 < length; i += 2) {
            dimension.add(new Dimension(vDimensions[i], vDimensions[i + 1]));
        }
        metric.vDimension = dimension;
        metric.iSuccess = iSuccess;
        metric.iRetCode = iRetCode;
        MonitorSDK.request(metric);
        YCLog.info(TAG, "MonitorSDK.request success, " + metric.sMetricName);
    }

    public static void requestV2(String metricName, String[] vDimensions, String[] vFiled) {
        // Null arrays throw NullPointerException; empty ones are logged and nothing is sent.
        if(vDimensions.length == 0 || vFiled.length == 0) {
            YCLog.error(TAG, "MonitorSDK.requestV2 error, vDimensions or vFiled is null");
            return;
        }
        ArrayList<com.duowan.monitor.jce.Dimension> dimension = new ArrayList<>();
        ArrayList<com.duowan.monitor.jce.Field> field = new ArrayList<>();
        int length = vDimensions.length;
        for (int i = 0; i + 1 < length; i += 2) {
            dimension.add(new Dimension(vDimensions[i], vDimensions[i + 1]));
        }
        length = vFiled.length;
        for (int i = 0; i + 1 < length; i += 2) {
            // Each field value must parse as a double; text such as "abc" throws
            // NumberFormatException and nothing is sent.
            field.add(new Field(vFiled[i], Double.parseDouble(vFiled[i + 1])));
        }
        // For this metric name, the names of all live threads are added as extra dimensions and
        // the thread count as a field.
        if (metricName.equals("sdk.thread.info")) {
            StringBuilder json = new StringBuilder();
            Set<Thread> threads = Thread.getAllStackTraces().keySet();
            int max = threads.size();
            int count = 1;
            int size = 20;
            // thread names are grouped into one dimension per 20 threads
            for (Thread thread : threads) {
                json.append("k").append(count).append(":").append(thread.getName());
                if (count % size == 0 || count == max) {
                    // The group index is count/20 rounded up: count 20 gives java_value1, and with
                    // 45 threads the last flush at count 45 gives (45+19)/20 = 3, java_value3.
                    // Each group reads "k1:main,k2:...", with commas only between entries of one
                    // group.
                    dimension.add(new com.duowan.monitor.jce.Dimension("java_value" + (count + size - 1) / size, json.toString()));
                    json = new StringBuilder();
                } else {
                    json.append(",");
                }
                count += 1;
            }
            field.add(new Field("java_value" , max));
        }
        MetricDetail md = new MetricDetail();
        md.sMetricName = metricName;
        md.vDimension = dimension;
        md.vFiled = field;
        md.iTS = System.currentTimeMillis();
        MonitorSDK.request(md);
        YCLog.info(TAG, "MonitorSDK.request success, " + md.sMetricName);
    }

    public static boolean setMonitorParams(String s) {
        // getBytes uses the platform default charset; the method returns true whenever the native
        // call returns without throwing.
        nativeSetSimCardType(s.getBytes());
        return true;
    }

    private static native void nativeSetSimCardType(byte[] s);

}
