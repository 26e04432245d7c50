/*
 * Connects native media code to the Java long-link network service. init loads the native
 * libraries, sets up Config with SharedPreferences storage and registers push and GUID listeners,
 * once, guarded by mInit. Link-state changes, pushes, GUIDs and request responses are handed to
 * native callbacks. request enqueues a long-link call, numbers it from a counter under
 * mRequestLock and keeps the Call in requestCallbacks so removeRequestTask can cancel it by id.
 * Several public methods only log their arguments.
 */
package com.dallevex.sdk.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.Call;
import com.dallevex.mtp.hyns.api.Callback;
import com.dallevex.mtp.hyns.api.NSDnsApi;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.hyns.api.Request;
import com.dallevex.mtp.utils.Config;
import com.dallevex.mtp.utils.NetworkUtils;
import com.dallevex.sdk.live.utils.DeviceUtils;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SignalClient {

    private static final String TAG = "SignalClient";

    @SuppressLint("StaticFieldLeak")
    private static Context mContext = null;
    /**
     * Maps request ids to their Calls; entries leave only through removeRequestTask, not when a
     * response arrives.
     */
    private static Map<Integer, Call> requestCallbacks = new HashMap<>();
    private static final Object mRequestLock = new Object();
    private static boolean mLoadLib = false;
    private static boolean mInit = false;
    private static boolean mAppTest = false;
    /**
     * Last id handed out; the first request gets 1.
     */
    private static int mRequestId = 0;

    private static void loadLibraries() {
        if (mLoadLib) {
            return;
        }
        try {
            // Loaded in this order; if one throws UnsatisfiedLinkError the rest are skipped,
            // mLoadLib stays false and the next init tries the whole list again.
            System.loadLibrary("hyaudioengine");
            System.loadLibrary("ffmpeg-neon");
            System.loadLibrary("hymediatrans");
            System.loadLibrary("YCloudLive");
            mLoadLib = true;
        } catch (UnsatisfiedLinkError e) {
            mLoadLib = false;
            String message = e.getMessage();
            YCLog.error(SignalClient.class, "SignalClient LoadLibrary failed " + message);
        }
    }

    /**
     *
     * @param isAppTest 是否是测试账号，一般设置成true  所有项目均通用
     * @param useHttpDns  默认填false
     * @param setListener 默认填false
     */
    public static void init(boolean isAppTest, boolean useHttpDns, boolean setListener) {
        // Runs the setup once. If no app context is available yet or the native libraries failed
        // to load, mInit stays false and a later call retries. useHttpDns and setListener are only
        // logged.
        if (!mInit) {
            loadLibraries();
            Context context = HYMedia.getInstance().getAppContext();
            if (context != null && mLoadLib) {
                // Config gets MmkvConfigImpl as its provider, so its preferences come from
                // Context.getSharedPreferences.
                Config.IConfig config = new MmkvConfigImpl();
                Config.init(context, config);
                YCLog.info(TAG, "LorvaVelClient init");
                // mContext is set only here; getNetworkName returns " " until then.
                mContext = context;
                enablePushListener();
                enableGuidListener();
                mInit = true;
                mAppTest = isAppTest;
                YCLog.info(TAG, "init finish, isAppTest: " + isAppTest
                        + ",useHttpDns = " + useHttpDns + ", setListener = " + setListener);
            }
        }
    }

    public static String getDeviceId() {
        String imei = "";
        Context context = HYMedia.getInstance().getAppContext();
        if (context != null) {
            imei = DeviceUtils.getImei(context);
        }
        return imei;
    }

    public static void setGuid(String guid) {
        // Before init the GUID is dropped, not queued; after init, null or empty GUIDs are ignored
        // too.
        if (!mInit) {
            YCLog.error(TAG, "SignalClient not init, setGuid ignored!!");
            return;
        }
        if (!TextUtils.isEmpty(guid)) {
            YCLog.info(TAG, "setGuid: " + guid);
            nativeOnDidGetGuid(guid);
        }
    }

    public static String getNetworkName() {
        String netWorkName = " ";
        if (mContext != null) {
            netWorkName = NetworkUtils.getNetWorkType();
            // Cellular types collapse to "mobile" and wifi gets the SSID appended, so "4G" gives
            // "mobile" and wifi on a network named home gives "wifi-home"; any other type string
            // is returned unchanged.
            if (netWorkName.equals("2G") || netWorkName.equals("3G") || netWorkName.equals("4G")) {
                netWorkName = "mobile";
            } else if (netWorkName.equals("wifi")) {
                netWorkName = "wifi-" + NetworkUtils.getWifiSSID();
            }
        }
        return netWorkName;
    }

    public static String[] getIpListFromHttpDns(String domain) {
        // Returns whatever NSDnsApi gives, with no fallback of its own.
        String[] ipList = NS.get(NSDnsApi.class).getHostByName(domain, 0, false);
        YCLog.info(TAG, "getIpListFromHttpDns domain:" + domain);

        return ipList;
    }

    /**
     * Only logs; the config is not applied in this class.
     */
    public static void updateFrequencyConfig(String config) {
        YCLog.info(TAG, "updateConfig finish, config: " + config);
    }


    /**
     * Only logs, and only when an app context exists; the flag is neither stored nor passed on.
     */
    public static void enableHttpDNS(boolean enableHttp) {
        Context context = HYMedia.getInstance().getAppContext();
        if (context != null) {
            YCLog.info(TAG, "init finish, isAppTest: " + mAppTest + ",enableHttpDNS: " + enableHttp);
        }
    }

    public static int request(byte limitFlow, byte limitFrequency, byte networkStatusSensitive,
                              int cmdId, int retryTime, int channelType,
                              int timeout, String signalMsg, byte[] data) {
        int requestId = -1;
        YCLog.info(TAG, "cmdId=" + cmdId + ",cgi=" + signalMsg
                + ",retryCount=" + retryTime + ",channelType=" + channelType + ",totalTimeout=" + timeout);
        // The lock covers building, enqueuing, the counter and the map put together, so concurrent
        // callers get distinct ids rising by one.
        synchronized (mRequestLock) {
            // Byte flags become booleans by != 0, so any nonzero byte, e.g. 2, means true.
            Request request = new Request.Builder()
                    .cmdId(cmdId)
                    .cgi(signalMsg)
                    .retryCount(retryTime)
                    .body(data)
                    .channel(channelType)
                    .limitFlow(limitFlow != 0 )
                    .limitFrequency(limitFrequency != 0)
                    .totalTimeout(timeout)
                    .networkStatusSensitive(networkStatusSensitive != 0 )
                    .build();
            Call call = NS.get(NSLongLinkApi.class).newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(byte[] data, int errorType, int errorCode) {
                    YCLog.info(TAG, "[onResponse]data len: " + (data == null ? "" : data.length) + " errorType = " + errorType + ",errorCode = " + errorCode);
                    try {
                        // errorCode goes into the native status position and errorType last, the
                        // reverse of this callback's parameter order.
                        nativeOnResponse(data, errorCode, errorType);
                    } catch (UnsatisfiedLinkError e) {
                        YCLog.info(TAG, "nativeOnResponse, exception="+e.getMessage());
                        // On UnsatisfiedLinkError the native call is tried once more; a second
                        // failure propagates out of onResponse.
                        nativeOnResponse(data, errorCode, errorType);
                    }
                }
            });
            // The id is assigned after enqueue but under the same lock, and the caller uses it as
            // the handle for removeRequestTask.
            mRequestId++;
            requestId = mRequestId;
            requestCallbacks.put(requestId, call);
        }
        return requestId;
    }

    public static void removeRequestTask(int requestId) {
        // An unknown or already removed id only logs; a known one is cancelled and dropped from
        // the map.
        Call call = requestCallbacks.get(requestId);
        if (call != null) {
            call.cancel();
            requestCallbacks.remove(requestId);
        }
        YCLog.info(TAG, "removeRequestTask finish, requestId: " + requestId);
    }

    private static void enablePushListener() {
        NSLongLinkApi.PushListener pushListener = new NSLongLinkApi.PushListener() {
            @Override
            public void onLinkStateChange(int status) {
                YCLog.info(TAG, "onLinkStateChange: " + status);
                nativeOnLinkStateChange(status);
            }

            @Override
            public void onPush(NSLongLinkApi.LorvaVelMessage message) {
                // The group id string reaches native code as bytes in the cookie position, encoded
                // with the platform default charset.
                nativeOnPush(message.getIUri(), message.getSMsg(), message.getSGroupId().getBytes());
            }
        };
        NS.get(NSLongLinkApi.class).addPushListener(pushListener);
        YCLog.info(TAG, "addPushListener finish, PushListener,  uri = " + pushListener);
    }

    private static void enableGuidListener() {
        NSLaunchApi.NSGuidListener guidListener = new NSLaunchApi.NSGuidListener() {
            @Override
            public void onGuid(String guid) {
                // Same path as setGuid but without the mInit check, as this listener is registered
                // only from init.
                if (!TextUtils.isEmpty(guid)) {
                    YCLog.info(TAG, "onGuid: " + guid);
                    nativeOnDidGetGuid(guid);
                }
            }
        };
        NS.get(NSLaunchApi.class).addGuidListener(guidListener);
    }

    /**
     * This method and the next two only log; their arguments go nowhere else.
     */
    public static void updateIpList(String[] ipList, String[] backupipList) {
        YCLog.info(TAG, "updateIpList finish");
    }

    public static void setAutoConnectInterval(long interval) {
        YCLog.info(TAG, "setAutoConnectInterval finish, interval: " + interval);
    }

    public static void networkChange() {
        YCLog.info(TAG, "networkChange finish.");
    }

    public static int getLinkStatus() {
        int status = NS.get(NSLongLinkApi.class).getLinkStatus();
        YCLog.info(TAG, "getLinkStatus finish, status: " + status);
        return status;
    }

    public static String getSapn() {
        // Always a single space.
        return " ";
    }
    /**
     * Native callbacks; calling one that no loaded library provides throws UnsatisfiedLinkError.
     */
    private static native void nativeOnDidGetGuid(String guid);
    private static native void nativeOnDns(byte[] domain, long status, ArrayList<byte[]> nonull);
    private static native void nativeOnLinkStateChange(int status);
    private static native void nativeOnLongLinkConnectError(int cmdId, long errCode, int type, int status, byte[] domain, int uri);
    private static native void nativeOnPush(int uri, byte[] msg, byte[] cookie);
    private static native void nativeOnReport(byte[] report);
    private static native void nativeOnResponse(byte[] data, int status, int errorType);
}
