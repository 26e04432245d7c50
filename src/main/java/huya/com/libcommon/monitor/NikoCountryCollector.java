/*
 * Reports where the user's country came from as a zero-valued api metric. Each report is tagged
 * with a step label, uid, country id and code, and the local time of day. The three public methods
 * differ only in the step label and where the uid comes from. Each one hands the work to
 * ThreadUtils.runOnOtherThread.
 */
package huya.com.libcommon.monitor;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;
import com.dallevex.niko.base.utils.ThreadUtils;

import huya.com.libcommon.udb.UserMgr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NikoCountryCollector implements IMonitorPage {
    private static final String TAG = "NikoCountryCollector";

    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME = "yome_country";
    private SimpleDateFormat mSimpleDateFormat;

    private void reportCountry(String step, long uid, String countryId, String countryCode) {
        // The value is 0 because everything this report carries is in its dimensions.
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, 0, EUnit.EUnit_Milliseconds);
        ArrayList<Dimension> commonDimension = MonitorUtil.getCommonDimension();
        commonDimension.add(new Dimension(MonitorUtil.EVENT_PARAM_PLATFORM, MonitorUtil.VALUE_ANDROID));
        commonDimension.add(new Dimension("uid", String.valueOf(uid)));
        commonDimension.add(new Dimension("country_id", countryId));
        commonDimension.add(new Dimension("country_code", countryCode));
        commonDimension.add(new Dimension("step", step));
        // The time is taken when the background task runs, not when the public method was called.
        commonDimension.add(new Dimension("time", formatTime(System.currentTimeMillis())));
        metric.setVDimension(commonDimension);
        MonitorSDK.request(metric);
    }

    /**
     * Formats as hours:minutes:seconds:milliseconds, e.g. 14:05:09:042. The formatter is created
     * on first use and reset to the current default zone on every call, so a later zone change
     * still applies.
     */
    private String formatTime(long time) {
        if (mSimpleDateFormat == null) {
            mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());
        }
        Date date = new Date(time);
        mSimpleDateFormat.setTimeZone(TimeZone.getDefault());
        return mSimpleDateFormat.format(date);
    }

    public void reportCountryNet(String countryId, String countryCode) {
        ThreadUtils.runOnOtherThread(new Runnable() {
            @Override
            public void run() {
                // The uid is read from UserMgr on the worker thread, when the task runs.
                reportCountry("net", UserMgr.getInstance().getUserUdbId(), countryId, countryCode);
            }
        });
    }

    public void reportCountrySdk(String countryId, String countryCode) {
        ThreadUtils.runOnOtherThread(new Runnable() {
            @Override
            public void run() {
                reportCountry("sdk", UserMgr.getInstance().getUserUdbId(), countryId, countryCode);
            }
        });
    }

    public void reportCountryLoginBack(String countryId, String countryCode, long uid) {
        ThreadUtils.runOnOtherThread(new Runnable() {
            @Override
            public void run() {
                // Uses the uid passed in rather than the one held by UserMgr.
                reportCountry("login", uid, countryId, countryCode);
            }
        });
    }
}
