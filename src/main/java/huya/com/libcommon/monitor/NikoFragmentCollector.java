/*
 * Measures how long each named fragment takes to get from create to resume and sends one duration
 * metric per completed pass. Callers invoke reportOnCreate, reportOnCreateView,
 * reportOnCreateViewEnd, reportOnViewCreated, reportOnStart and reportOnResume in that order with
 * the same name. Each one posts its work through DataStatsThread.bgRun, where the Info kept in
 * mInfoMap under that name stamps the time and stores the gap since the previous stage. A stage is
 * ignored unless every earlier stamp is nonzero, and reportOnResume sends the metric and then
 * clears the Info. setFirstFragment marks one name whose next report also counts the time since
 * the home activity was created.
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

public class NikoFragmentCollector implements IMonitorPage {
    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME = "fragment_duration";

    private static final String TAG = "NikoFragmentCollector";
    /**
     * Keyed by fragment name. Entries are never removed, so a fragment shown again reuses its
     * Info. After construction the map is only touched inside runnables passed to
     * DataStatsThread.bgRun.
     */
    private volatile Map<String, Info> mInfoMap;
    /**
     * Written together with mFirstFragment by setFirstFragment, and read only when reportInfo
     * matches that name.
     */
    private long mTimeHomeActivityCreate;
    /**
     * Emptied once it is matched, so only the next report for that name gets the first-fragment
     * treatment until setFirstFragment is called again.
     */
    private String mFirstFragment;

    public NikoFragmentCollector() {
        mInfoMap = new HashMap<>();
    }

    /**
     * 记录fragment各生命周期的时间点及相邻阶段的间隔
     */
    static class Info {
        /**
         * True only for the Info made on a name's first onCreate. setOnCreate turns it false for
         * every later pass, which makes reportInfo choose is_first 2 or 3 instead of 0 or 1.
         */
        boolean mIsFirst = true;
        long mDurationCreate;//首页activity创建到本fragment create，仅首个fragment计算
        long mDurationCreateView;//create到createview
        long mDurationCreateViewEnd;//createview到createviewend
        long mDurationViewCreated;//createviewend到viewcreated
        long mDurationStart;//viewcreated到onstart
        long mDurationResume;//onstart到onresume

        /**
         * Stamped at construction, so a brand-new Info already holds its create time without a
         * call to setOnCreate.
         */
        long mTimeCreate = System.currentTimeMillis();
        long mTimeCreateView;
        long mTimeCreateViewEnd;
        long mTimeViewCreated;
        long mTimeStart;
        long mTimeResume;

        /**
         * Starts a repeat pass for an existing name: it marks the Info as not first, stamps a new
         * create time and zeroes the gaps. The later stamps are left as they are; after a
         * completed pass, clear has already zeroed them.
         */
        void setOnCreate() {
            mIsFirst = false;
            mTimeCreate = System.currentTimeMillis();
            mDurationCreate = 0;
            mDurationCreateView = 0;
            mDurationCreateViewEnd = 0;
            mDurationViewCreated = 0;
            mDurationStart = 0;
            mDurationResume = 0;
        }

        /**
         * Each stage setter stamps the current time and stores the gap from the previous stage,
         * e.g. create at 1000 and createView at 1030 gives 30.
         */
        void setOnCreateView() {
            mTimeCreateView = System.currentTimeMillis();
            mDurationCreateView = mTimeCreateView - mTimeCreate;
        }
        void setOnCreateViewEnd() {
            mTimeCreateViewEnd = System.currentTimeMillis();
            mDurationCreateViewEnd = mTimeCreateViewEnd - mTimeCreateView;
        }
        void setOnViewCreated() {
            mTimeViewCreated = System.currentTimeMillis();
            mDurationViewCreated = mTimeViewCreated - mTimeCreateViewEnd;
        }
        void setOnStart() {
            mTimeStart = System.currentTimeMillis();
            mDurationStart = mTimeStart - mTimeViewCreated;
        }
        void setOnResume() {
            mTimeResume = System.currentTimeMillis();
            mDurationResume = mTimeResume - mTimeStart;
        }

        /**
         * Zeroing every stamp makes the guards in the report methods drop any further stage calls
         * for this name until a new onCreate stamps mTimeCreate again.
         */
        public void clear() {
            mDurationCreate = 0;
            mDurationCreateView = 0;
            mDurationCreateViewEnd = 0;
            mDurationViewCreated = 0;
            mDurationStart = 0;
            mDurationResume = 0;

            mTimeCreate = 0;
            mTimeCreateView = 0;
            mTimeCreateViewEnd = 0;
            mTimeViewCreated = 0;
            mTimeStart = 0;
            mTimeResume = 0;
        }

        @NotNull
        @Override
        public String toString() {
            return "Info{" +
                    "mIsFirst=" + mIsFirst +
                    ", mDurationCreate=" + mDurationCreate +
                    ", mDurationCreateView=" + mDurationCreateView +
                    ", mDurationCreateViewEnd=" + mDurationCreateViewEnd +
                    ", mDurationViewCreated=" + mDurationViewCreated +
                    ", mDurationStart=" + mDurationStart +
                    ", mDurationResume=" + mDurationResume +
                    ", mTimeCreate=" + mTimeCreate +
                    ", mTimeCreateView=" + mTimeCreateView +
                    ", mTimeCreateViewEnd=" + mTimeCreateViewEnd +
                    ", mTimeViewCreated=" + mTimeViewCreated +
                    ", mTimeStart=" + mTimeStart +
                    ", mTimeResume=" + mTimeResume +
                    '}';
        }

        /**
         * Example: gaps of 30, 50, 5, 15 and 20 sum to 120 for an ordinary fragment, where
         * mDurationCreate stays 0. For the first fragment, with the home activity created 100 ms
         * before the fragment, the total is 220.
         */
        long getDurationTotal() {
            return mDurationCreate + mDurationCreateView + mDurationCreateViewEnd + mDurationViewCreated + mDurationStart + mDurationResume;
        }
    }

    /**
     * Called only from the reportOnResume runnable, once all six stamps are set. The metric value
     * is getDurationTotal, and each gap is also sent as duration_1 to duration_6 in stage order.
     */
    private void reportInfo(String name, final Info info) {
        if (info == null || TextUtils.isEmpty(name)) {
            LogUtils.e("return");
            return;
        }

        // valid is "1" when any gap held on entry is negative, and "0" otherwise.
        String isValid = "0";
        if (info.mDurationCreate < 0 || info.mDurationCreateView < 0 ||
                info.mDurationCreateViewEnd < 0 || info.mDurationViewCreated < 0 || info.mDurationStart < 0
                || info.mDurationResume < 0) {
            isValid = "1";
        }

        String isSkip = "0";

        // equals is called on name, which is known to be non-empty here, so a null mFirstFragment
        // simply fails to match.
        if (name.equals(mFirstFragment)) {
            //第一个
            mFirstFragment = "";
            isSkip = "1";
            // Example: home activity created at 900 and fragment created at 1000 gives 100 ms.
            info.mDurationCreate = info.mTimeCreate - mTimeHomeActivityCreate;//减去首页activity创建时间，得到到创建本fragment的时间
        }


        // is_first is 0 for the first fragment on its first create and 2 for it on a later create.
        // It is 1 for any other fragment on its first create and 3 for it on a later create.
        String isFirst;
        if (isSkip.equals("1")) {
            //第一个
            if (!info.mIsFirst) {
                isFirst = "2";
            } else {
                isFirst = "0";
            }
        } else {
            //正常页面逻辑
            if (!info.mIsFirst) {
                isFirst = "3";
            } else {
                isFirst = "1";
            }
        }

        KLog.info(TAG, name + "   isFirst:" + isFirst + "   " + info.toString());

        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, info.getDurationTotal(), EUnit.EUnit_Milliseconds);
        ArrayList<Dimension> dimensionList = MonitorUtil.getCommonDimension();
        dimensionList.add(new Dimension("platform", "adr"));
        dimensionList.add(new Dimension("page_name", name));
        dimensionList.add(new Dimension("is_first", isFirst));
        dimensionList.add(new Dimension("duration_1", String.valueOf(info.mDurationCreate)));
        dimensionList.add(new Dimension("duration_2", String.valueOf(info.mDurationCreateView)));
        dimensionList.add(new Dimension("duration_3", String.valueOf(info.mDurationCreateViewEnd)));
        dimensionList.add(new Dimension("duration_4", String.valueOf(info.mDurationViewCreated)));
        dimensionList.add(new Dimension("duration_5", String.valueOf(info.mDurationStart)));
        dimensionList.add(new Dimension("duration_6", String.valueOf(info.mDurationResume)));
        dimensionList.add(new Dimension("v_code", String.valueOf(CommonViewUtil.getScreenMasterVersionCode())));
        dimensionList.add(new Dimension("valid", isValid));
        metric.setVDimension(dimensionList);
        MonitorSDK.request(metric);
    }

    /**
     * Stores both values inside a bgRun runnable, the same path as the runnables that read them,
     * rather than on the caller's thread.
     */
    public void setFirstFragment(final String firstFragment, final long timeHomeActivityCreate) {
        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                mFirstFragment = firstFragment;
                mTimeHomeActivityCreate = timeHomeActivityCreate;
            }
        });
    }

    /**
     * 放在子线程处理
     */
    public void reportOnCreate(final String name) {
        // The empty-name check runs on the caller's thread, so nothing is posted for an empty or
        // null name.
        if (TextUtils.isEmpty(name)) {
            LogUtils.e("return");
            return;
        }

        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                // A name's first onCreate makes a new, already stamped Info. A later onCreate
                // restarts the existing Info through setOnCreate.
                Info info = mInfoMap.get(name);
                if (info == null) {
                    info = new Info();
                    mInfoMap.put(name, info);
                } else {
                    info.setOnCreate();
                }
            }
        });
    }

    /**
     * 放在子线程处理
     */
    public void reportOnCreateView(final String name) {
        if (TextUtils.isEmpty(name)) {
            LogUtils.e("return");
            return;
        }
        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                // A stage for an unknown name, or one arriving after clear and before a new
                // onCreate, is logged and dropped.
                Info info = mInfoMap.get(name);
                if (info == null) {
                    LogUtils.e("info == null");
                    return;
                }
                if (info.mTimeCreate == 0) {
                    LogUtils.e("return");
                    return;
                }
                info.setOnCreateView();
            }
        });
    }

    /**
     * 放在子线程处理
     */
    public void reportOnCreateViewEnd(final String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                Info info = mInfoMap.get(name);
                if (info == null) {
                    LogUtils.e("info == null");
                    return;
                }

                // Each later stage checks all earlier stamps, so one skipped or dropped stage
                // stops the rest of that pass from being recorded.
                if (info.mTimeCreate == 0 || info.mTimeCreateView == 0) {
                    LogUtils.e("return");
                    return;
                }

                info.setOnCreateViewEnd();
            }
        });
    }

    /**
     * 放在子线程处理
     */
    public void reportOnViewCreated(final String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                Info info = mInfoMap.get(name);
                if (info == null) {
                    LogUtils.e("info == null");
                    return;
                }

                if (info.mTimeCreate == 0 || info.mTimeCreateView == 0 || info.mTimeCreateViewEnd == 0) {
                    LogUtils.e("return");
                    return;
                }

                info.setOnViewCreated();
            }
        });
    }

    /**
     * 放在子线程处理
     */
    public void reportOnStart(final String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                Info info = mInfoMap.get(name);
                if (info == null) {
                    LogUtils.e("info == null");
                    return;
                }

                if (info.mTimeCreate == 0 || info.mTimeCreateView == 0 || info.mTimeCreateViewEnd == 0 || info.mTimeViewCreated == 0) {
                    LogUtils.e("return");
                    return;
                }

                info.setOnStart();
            }
        });
    }

    /**
     * 放在子线程处理
     */
    public void reportOnResume(final String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        DataStatsThread.bgRun(new Runnable() {
            @Override
            public void run() {
                Info info = mInfoMap.get(name);
                if (info == null) {
                    LogUtils.e("info == null");
                    return;
                }

                if (info.mTimeCreate == 0 || info.mTimeCreateView == 0 || info.mTimeCreateViewEnd == 0 || info.mTimeViewCreated == 0 || info.mTimeStart == 0) {
                    LogUtils.e("return");
                    return;
                }

                info.setOnResume();

                // Report first, then clear. Without clear, another onResume for the same name
                // would pass the guard and report again from the old earlier stages.
                reportInfo(name, info);

                info.clear();
            }
        });
    }
}
