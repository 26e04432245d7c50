/*
 * Times how long a list page takes to load in four stages and sends one metric per completed load.
 * Each page name owns an Info kept in a map. reportOnDataReq creates or restarts it, and
 * reportOnDataRsp, reportOnDataPackage, reportOnDataUse and reportOnDataShow each stamp the next
 * stage, in that order. All map access runs inside runnables handed to DataStatsThread.bgRun. A
 * stage is dropped unless every earlier stamp is set. The last stage reports the totals and zeroes
 * the stamps, so the next cycle has to begin with reportOnDataReq again.
 */
package huya.com.libcommon.monitor;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;
import com.dallevex.niko.base.utils.CommonViewUtil;

import huya.com.libcommon.datastats.DataStatsThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NikoListPageCollector implements IMonitorPage {
    private static final String TAG = "NikoListPageCollector";
    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME = "list_page_duration";

    /**
     * Maps a page name to its timing record. An entry is added on the first request for a page,
     * and nothing in this class removes it.
     */
    private volatile Map<String, Info> mInfoMap = new HashMap<>();

    /**
     * Timestamps are epoch milliseconds. Each duration is the gap from the previous stage's stamp,
     * not from the start.
     */
    private static class Info {
        boolean mIsFirst;         //是否首次加载
        long mTimeBegin;          //开始请求
        long mTimeDataRsp;        //数据回包
        long mTimeDataPackage;    //数据整理完毕
        long mTimeDataUse;        //数据更新使用
        long mTimeDataShow;       //展示完成
        long mDurationDataRsp;          //数据回包耗时
        long mDurationDataPackage;      //数据整理耗时
        long mDurationDataUse;          //数据使用耗时
        long mDurationDataShow;         //数据展示耗时

        /**
         * A new record counts as a first load, and its stage timestamps start at 0.
         */
        Info() {
            mIsFirst = true;
            mTimeBegin = System.currentTimeMillis();
            mDurationDataRsp = mDurationDataPackage = mDurationDataUse = mDurationDataShow = 0;
        }

        /**
         * Restarts timing for a page already seen and marks it as not first. It does not reset the
         * stage stamps; after a completed cycle those are already 0 from clear.
         */
        void setBegin() {//非首次加载时重新开始计时
            mIsFirst = false;
            mTimeBegin = System.currentTimeMillis();
            mDurationDataRsp = mDurationDataPackage = mDurationDataUse = mDurationDataShow = 0;
        }

        void setDataRsp() {
            mTimeDataRsp = System.currentTimeMillis();
            mDurationDataRsp = mTimeDataRsp - mTimeBegin;
        }

        void setDataPackage() {
            mTimeDataPackage = System.currentTimeMillis();
            mDurationDataPackage = mTimeDataPackage - mTimeDataRsp;
        }

        void setDataUse() {
            mTimeDataUse = System.currentTimeMillis();
            mDurationDataUse = mTimeDataUse - mTimeDataPackage;
        }

        void setDataShow() {
            mTimeDataShow = System.currentTimeMillis();
            mDurationDataShow = mTimeDataShow - mTimeDataUse;
        }

        /**
         * Example: begin 1000, response 1300, package 1350, use 1400 and show 1600 give 300 + 50 +
         * 50 + 200 = 600 ms.
         */
        long getDurationTotal() {
            return mDurationDataRsp + mDurationDataPackage + mDurationDataUse + mDurationDataShow;
        }

        @NotNull
        @Override
        public String toString() {
            return "Info{" +
                    "mIsFirst=" + mIsFirst +
                    ", mDurationDataRsp=" + mDurationDataRsp +
                    ", mDurationDataPackage=" + mDurationDataPackage +
                    ", mDurationDataUse=" + mDurationDataUse +
                    ", mDurationDataShow=" + mDurationDataShow +
                    ", Total=" + getDurationTotal() +
                    ", mTimeBegin=" + mTimeBegin +
                    ", mTimeDataRsp=" + mTimeDataRsp +
                    ", mTimeDataPackage=" + mTimeDataPackage +
                    ", mTimeDataUse=" + mTimeDataUse +
                    ", mTimeDataShow=" + mTimeDataShow +
                    '}';
        }

        /**
         * Zeroes every stamp and duration but keeps mIsFirst. A later stage call is therefore
         * ignored until reportOnDataReq restarts the record.
         */
        public void clear() {
            mDurationDataRsp = 0;
            mDurationDataPackage = 0;
            mDurationDataUse = 0;
            mDurationDataShow = 0;

            mTimeBegin = 0;
            mTimeDataRsp = 0;
            mTimeDataPackage = 0;
            mTimeDataUse = 0;
            mTimeDataShow = 0;
        }
    }


    private void reportInfo(String tabSubName, Info info) {
        if (info == null || TextUtils.isEmpty(tabSubName)) return;
        // Wall-clock stamps can step backward and make a duration negative. Such a load is still
        // sent, but flagged with valid set to 1.
        String isValid = "1";   //0 有效； 1 无效
        if (info.mDurationDataRsp >= 0 && info.mDurationDataPackage >= 0 && info.mDurationDataUse >= 0 && info.mDurationDataShow >= 0) {
            isValid = "0"; //有效
        }
        KLog.info(TAG, tabSubName + "   " + info.toString());
        // The metric value is the summed duration in milliseconds. The four parts go out as
        // duration_1 to duration_4, in stage order.
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, info.getDurationTotal(), EUnit.EUnit_Milliseconds);
        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();
        dimensions.add(new Dimension("platform", "adr"));
        dimensions.add(new Dimension("page_name", tabSubName));
        // Sent as 0 for the first load of a page and as 1 for later loads.
        dimensions.add(new Dimension("is_first", info.mIsFirst ? "0" : "1"));
        dimensions.add(new Dimension("duration_1", String.valueOf(info.mDurationDataRsp)));
        dimensions.add(new Dimension("duration_2", String.valueOf(info.mDurationDataPackage)));
        dimensions.add(new Dimension("duration_3", String.valueOf(info.mDurationDataUse)));
        dimensions.add(new Dimension("duration_4", String.valueOf(info.mDurationDataShow)));
        dimensions.add(new Dimension("v_code", String.valueOf(CommonViewUtil.getScreenMasterVersionCode())));
        dimensions.add(new Dimension("valid", isValid));
        metric.setVDimension(dimensions);
        MonitorSDK.request(metric);
    }

    /**
     * A null or empty name is ignored before anything is posted to the background thread.
     */
    public void reportOnDataReq(final String pageName) {
        if (TextUtils.isEmpty(pageName))
            return;
        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                Info info = mInfoMap.get(pageName);
                if (info == null) {
                    info = new Info();
                    mInfoMap.put(pageName, info);
                } else {
                    info.setBegin();
                }
            }
        });
    }

    public void reportOnDataRsp(String pageName) {
        if (TextUtils.isEmpty(pageName))
            return;
        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                Info info = mInfoMap.get(pageName);
                if (info == null) {
                    LogUtils.e("info == null");
                    return;
                }
                // A record cleared after its last report has mTimeBegin 0, so a response without a
                // new request is ignored.
                if (info.mTimeBegin == 0) {
                    LogUtils.e("return");
                    return;
                }
                info.setDataRsp();
            }
        });
    }

    public void reportOnDataPackage(String pageName) {
        if (TextUtils.isEmpty(pageName))
            return;
        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                Info info = mInfoMap.get(pageName);
                if (info == null) {
                    LogUtils.e("info == null");
                    return;
                }
                // Like the later stages, this requires every earlier stamp. Out-of-order calls, or
                // repeated calls after a report, are dropped with a log line.
                if (info.mTimeBegin == 0 || info.mTimeDataRsp == 0) {
                    LogUtils.e("return");
                    return;
                }
                info.setDataPackage();
            }
        });
    }

    public void reportOnDataUse(String pageName) {
        if (TextUtils.isEmpty(pageName))
            return;
        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                Info info = mInfoMap.get(pageName);
                if (info == null) {
                    LogUtils.e("info == null");
                    return;
                }
                if (info.mTimeBegin == 0 || info.mTimeDataRsp == 0 || info.mTimeDataPackage == 0) {
                    LogUtils.e("return");
                    return;
                }
                info.setDataUse();
            }
        });
    }

    public void reportOnDataShow(String pageName) {
        if (TextUtils.isEmpty(pageName))
            return;
        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                Info info = mInfoMap.get(pageName);
                if (info == null) {
                    LogUtils.e("info == null");
                    return;
                }
                if (info.mTimeBegin == 0 || info.mTimeDataRsp == 0 || info.mTimeDataPackage == 0 || info.mTimeDataUse == 0) {
                    LogUtils.e("return");
                    return;
                }
                // The last duration is computed before reporting, and clear runs afterwards so the
                // sent values are intact. Clearing also stops a second show call from reporting
                // the same load again.
                info.setDataShow();
                reportInfo(pageName, info);
                info.clear();
            }
        });
    }
}
