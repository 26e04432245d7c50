/*
 * Collects launch-phase durations through its setters, then reports them once as a single metric.
 * The metric's value is the time since CommonApplication.mAttachBaseContextTime. Phases that are
 * never set go out as 0, and an unset install source goes out as an empty string. Only the first
 * reportDeltaTime call on an instance does anything: it logs every value and, unless in print
 * mode, also sends the metric with each value as a dimension.
 */
package huya.com.libcommon.monitor;

import android.os.Build;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;

import huya.com.libcommon.CommonApplication;

import java.util.ArrayList;

public class NikoAppLaunchCollector {
    private static final String TAG = "NikoAppLaunchCollector";

    /**
     * Sent as report_ver in both the log line and the metric.
     */
    private static final int REPORT_VER = 1;
    private static final String NAMESPACE = "app";
    private static final String METRIC_NAME = "launch_time";

    /**
     * These keys name both the log fields and the metric dimensions, so renaming one changes both
     * outputs.
     */
    private static final String KEY_APP_TIME = "app_time";

    private static final String KEY_HYSDK_TIME = "hysdk_time";
    private static final String KEY_TRACKER_INIT_TIME= "tracker_init_time";

    private static final String KEY_HOMEACTIVITY_ONCREATE_TIME= "home_activity_oncreate_time";
    private static final String KEY_HOMEACTIVITY_SETCONTENTVIEW_TIME= "home_activity_setcontentview_time";
    private static final String KEY_HOMEACTIVITY_INITVIEWSANDEVENTS_TIME= "home_activity_initviewsandevents_time";
    private static final String KEY_HOMEACTIVITY_LOADDATA_TIME= "home_activity_loaddata_time";
    private static final String KEY_HOMEACTIVITY_PRESENTER_SUBSCRIBE_TIME= "home_activity_presenter_subscribe_time";
    private static final String KEY_HOMEACTIVITY_TIME= "home_activity_time";
    private static final String KEY_HOMEACTIVITY_ONSTART_TIME= "home_activity_onstart_time";
    private static final String KEY_HOMEACTIVITY_ONRESUME_TIME= "home_activity_onresume_time";

    private static final String KEY_MODEL = "model";

    private static final String KEY_SHOW_PERMISSION = "show_permission";
    private static final String KEY_SHOW_GUIDE = "show_guide";
    private static final String KEY_INSTALL_SOURCE = "install_source";
    private static final String KEY_REPORT_VER = "report_ver";


    /**
     * Stored exactly as handed to the setters; this class never computes or converts these
     * durations.
     */
    private long mAppTime;

    private long mHySdkTime;
    private long mTrackerInitTime;

    private long mHomeActivityOnCreateTime;
    private long mHomeActivitySetContentViewTime;
    private long mHomeActivityInitViewsAndEventsTime;
    private long mHomeActivityLoadDataTime;
    private long mHomeActivityPresenterSubscribeTime;
    private long mHomeActivityTime;
    private long mHomeActivityOnStartTime;
    private long mHomeActivityOnResumeTime;

    private int mShowPermission;
    private int mShowGuide;
    /**
     * Defaults to empty, so an unset source is sent as an empty string rather than null.
     */
    private String mInstallSource = "";

    private boolean mIsReported;

    /**
     * Each setter overwrites the earlier value, so the last value set before the first
     * reportDeltaTime call is the one reported; values set after that call are never sent.
     */
    public void setAppTime(long appTime) {
        mAppTime = appTime;
    }

    public void setHySdkTime(long hySdkTime) {
        mHySdkTime = hySdkTime;
    }

    public void setTrackerInitTime(long trackerInitTime) {
        this.mTrackerInitTime = trackerInitTime;
    }

    public void setHomeActivityOnCreateTime(long homeActivityOnCreateTime) {
        this.mHomeActivityOnCreateTime = homeActivityOnCreateTime;
    }

    public void setHomeActivitySetContentViewTime(long homeActivitySetContentViewTime) {
        this.mHomeActivitySetContentViewTime = homeActivitySetContentViewTime;
    }

    public void setHomeActivityInitViewsAndEventsTime(long homeActivityInitViewsAndEventsTime) {
        this.mHomeActivityInitViewsAndEventsTime = homeActivityInitViewsAndEventsTime;
    }

    public void setHomeActivityLoadDataTime(long homeActivityLoadDataTime) {
        this.mHomeActivityLoadDataTime = homeActivityLoadDataTime;
    }

    public void setHomeActivityPresenterSubscribeTime(long homeActivityPresenterSubscribeTime) {
        this.mHomeActivityPresenterSubscribeTime = homeActivityPresenterSubscribeTime;
    }

    public void setHomeActivityTime(long homeActivityTime) {
        this.mHomeActivityTime = homeActivityTime;
    }

    public void setHomeActivityOnStartTime(long homeActivityOnStartTime) {
        this.mHomeActivityOnStartTime = homeActivityOnStartTime;
    }

    public void setHomeActivityOnResumeTime(long homeActivityOnResumeTime) {
        this.mHomeActivityOnResumeTime = homeActivityOnResumeTime;
    }

    public void setShowPermission(int showPermission) {
        mShowPermission = showPermission;
    }

    public void setShowGuide(int showGuide) {
        mShowGuide = showGuide;
    }

    public void setInstallSource(String installSource) {
        mInstallSource = installSource;
    }

    /**
     * isPrint true only logs the values; false also sends the metric.
     */
    public void reportDeltaTime(boolean isPrint) {
        if(mIsReported) {
            return;
        }
        // Set before logging, so a print-mode call also uses up the single report, and a later
        // call with isPrint false sends nothing.
        mIsReported = true;
        // Wall-clock difference; e.g. an attach time of 1,000,000 with now at 1,002,350 gives
        // 2,350, reported in milliseconds.
        long delta = System.currentTimeMillis() - CommonApplication.mAttachBaseContextTime;
        KLog.info(TAG, METRIC_NAME + ": " + delta
                + ", " + KEY_APP_TIME + ": " + mAppTime
                + ", " + KEY_HYSDK_TIME + ": " + mHySdkTime
                + ", " + KEY_TRACKER_INIT_TIME + ": " + mTrackerInitTime
                + ", " + KEY_HOMEACTIVITY_ONCREATE_TIME + ": " + mHomeActivityOnCreateTime
                + ", " + KEY_HOMEACTIVITY_SETCONTENTVIEW_TIME + ": " + mHomeActivitySetContentViewTime
                + ", " + KEY_HOMEACTIVITY_INITVIEWSANDEVENTS_TIME + ": " + mHomeActivityInitViewsAndEventsTime
                + ", " + KEY_HOMEACTIVITY_LOADDATA_TIME + ": " + mHomeActivityLoadDataTime
                + ", " + KEY_HOMEACTIVITY_PRESENTER_SUBSCRIBE_TIME + ": " + mHomeActivityPresenterSubscribeTime
                + ", " + KEY_HOMEACTIVITY_TIME + ": " + mHomeActivityTime
                + ", " + KEY_HOMEACTIVITY_ONSTART_TIME + ": " + mHomeActivityOnStartTime
                + ", " + KEY_HOMEACTIVITY_ONRESUME_TIME + ": " + mHomeActivityOnResumeTime
                + ", " + KEY_MODEL + ": " + Build.MODEL
                + ", " + KEY_SHOW_PERMISSION + ": " + mShowPermission
                + ", " + KEY_SHOW_GUIDE + ": " + mShowGuide
                + ", " + KEY_INSTALL_SOURCE + ": " + mInstallSource
                + ", " + KEY_REPORT_VER + ": " + REPORT_VER);
        // Returning here skips the metric entirely, so only the log lines remain.
        if(isPrint) {
            KLog.warn(TAG, "only print mode!!!");
            return;
        }
        KLog.warn(TAG, "report mode!!!");
        // delta alone is the metric value; each phase time travels only as a string dimension.
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, delta, EUnit.EUnit_Milliseconds);
        // Phase dimensions are appended after the common device, network and country entries, in
        // the same order as the log line.
        ArrayList<Dimension> commonDimension = MonitorUtil.getCommonDimension();
        commonDimension.add(new Dimension(KEY_APP_TIME, String.valueOf(mAppTime)));
        commonDimension.add(new Dimension(KEY_HYSDK_TIME, String.valueOf(mHySdkTime)));
        commonDimension.add(new Dimension(KEY_TRACKER_INIT_TIME, String.valueOf(mTrackerInitTime)));
        commonDimension.add(new Dimension(KEY_HOMEACTIVITY_ONCREATE_TIME, String.valueOf(mHomeActivityOnCreateTime)));
        commonDimension.add(new Dimension(KEY_HOMEACTIVITY_SETCONTENTVIEW_TIME, String.valueOf(mHomeActivitySetContentViewTime)));
        commonDimension.add(new Dimension(KEY_HOMEACTIVITY_INITVIEWSANDEVENTS_TIME, String.valueOf(mHomeActivityInitViewsAndEventsTime)));
        commonDimension.add(new Dimension(KEY_HOMEACTIVITY_LOADDATA_TIME, String.valueOf(mHomeActivityLoadDataTime)));
        commonDimension.add(new Dimension(KEY_HOMEACTIVITY_PRESENTER_SUBSCRIBE_TIME, String.valueOf(mHomeActivityPresenterSubscribeTime)));
        commonDimension.add(new Dimension(KEY_HOMEACTIVITY_TIME, String.valueOf(mHomeActivityTime)));
        commonDimension.add(new Dimension(KEY_HOMEACTIVITY_ONSTART_TIME, String.valueOf(mHomeActivityOnStartTime)));
        commonDimension.add(new Dimension(KEY_HOMEACTIVITY_ONRESUME_TIME, String.valueOf(mHomeActivityOnResumeTime)));
        // The model is read from Build.MODEL at report time, not taken from a setter.
        commonDimension.add(new Dimension(KEY_MODEL, Build.MODEL));
        commonDimension.add(new Dimension(KEY_SHOW_PERMISSION, String.valueOf(mShowPermission)));
        commonDimension.add(new Dimension(KEY_SHOW_GUIDE, String.valueOf(mShowGuide)));
        commonDimension.add(new Dimension(KEY_INSTALL_SOURCE, mInstallSource));
        commonDimension.add(new Dimension(KEY_REPORT_VER, String.valueOf(REPORT_VER)));
        metric.setVDimension(commonDimension);
        MonitorSDK.request(metric);
    }

}
