/*
 * Builds and sends one error event to MonitorSDK with user, device and app details, a category, a
 * code, an optional message and detail, and up to three integer and three string extras. The
 * extras live on the instance: set them with setiArg and setsArg before calling report. Call reset
 * to clear them, because report reads whatever was last stored and never clears them itself. Each
 * call is also logged in full before the metric is sent.
 */
package huya.com.libcommon.monitor;

import android.os.Build;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;
import com.dallevex.niko.base.utils.VersionUtil;

import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;

public class NikoErrorReporter {
    private static final String NAMESPACE = "req";
    private static final String METRIC_NAME = "error";

    private static final String KEY_UID = "uid";
    private static final String KEY_OS_VER = "os_ver";
    private static final String KEY_APP_VER = "app_ver";
    private static final String KEY_MODEL = "model";
    private static final String KEY_CAT = "cat";
    private static final String KEY_CODE = "code";
    private static final String KEY_MSG = "msg";
    private static final String KEY_DETAIL = "detail";
    private static final String KEY_IARG0 = "iarg0";
    private static final String KEY_IARG1 = "iarg1";
    private static final String KEY_IARG2 = "iarg2";
    private static final String KEY_SARG0 = "sarg0";
    private static final String KEY_SARG1 = "sarg1";
    private static final String KEY_SARG2 = "sarg2";

    private static final String TAG = "NikoErrorReporter";

    /**
     * Category values for the cat argument of report; the value is sent as its decimal string.
     */
    public static final int CAT_YomeHttpClient = 1;
    public static final int CAT_giftConsume = 2;

    /**
     * The ints start at 0 and the strings at null until set. A null or empty string extra is left
     * out of the event, while all three ints are always sent.
     */
    private int iArg0, iArg1, iArg2;
    private String sArg0, sArg1, sArg2;

    public void setiArg(int iArg0, int iArg1, int iArg2) {
        this.iArg0 = iArg0;
        this.iArg1 = iArg1;
        this.iArg2 = iArg2;
    }

    public void setsArg(String sArg0, String sArg1, String sArg2) {
        this.sArg0 = sArg0;
        this.sArg1 = sArg1;
        this.sArg2 = sArg2;
    }

    /**
     * Sets the strings to empty rather than null; report skips either case.
     */
    public void reset() {
        iArg0 = iArg1 = iArg2 = 0;
        sArg0 = sArg1 = sArg2 = "";
    }

    public void report(int cat, int code, String msg, String detail) {
        // A signed-out user is reported with uid 0.
        long uid = UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserUdbId() : 0;
        int os_ver = Build.VERSION.SDK_INT;
        int app_ver = VersionUtil.getVersionCode();
        String model = Build.MODEL;

        KLog.info(TAG, "uid: " + uid +
                ", os_ver: " + os_ver +
                ", app_ver: " + app_ver +
                ", model: " + model +
                ", cat: " + cat +
                ", code: " + code +
                ", msg: " + msg +
                ", detail: " + detail +
                ", iarg0: " + iArg0 +
                ", iarg1: " + iArg1 +
                ", iarg2: " + iArg2 +
                ", sarg0: " + sArg0 +
                ", sarg1: " + sArg1 +
                ", sarg2: " + sArg2);
        //100%上报
        ArrayList<Dimension> dimensionList = MonitorUtil.getCommonDimension();
        // These keys are appended after whatever MonitorUtil.getCommonDimension returned. The
        // event carries 10 to 15 of its own keys: ten always, plus msg, detail and the three
        // string extras when they are present.
        dimensionList.add(new Dimension("platform", "adr"));
        dimensionList.add(new Dimension(KEY_UID, String.valueOf(uid)));
        dimensionList.add(new Dimension(KEY_OS_VER, String.valueOf(os_ver)));
        dimensionList.add(new Dimension(KEY_APP_VER, String.valueOf(app_ver)));
        dimensionList.add(new Dimension(KEY_MODEL, model));
        dimensionList.add(new Dimension(KEY_CAT, String.valueOf(cat)));
        dimensionList.add(new Dimension(KEY_CODE, String.valueOf(code)));
        // Message and detail are only added when they are non-null and non-empty.
        if (!TextUtils.isEmpty(msg)) dimensionList.add(new Dimension(KEY_MSG, msg));
        if (!TextUtils.isEmpty(detail)) dimensionList.add(new Dimension(KEY_DETAIL, detail));
        dimensionList.add(new Dimension(KEY_IARG0, String.valueOf(iArg0)));
        dimensionList.add(new Dimension(KEY_IARG1, String.valueOf(iArg1)));
        dimensionList.add(new Dimension(KEY_IARG2, String.valueOf(iArg2)));
        if (!TextUtils.isEmpty(sArg0))
            dimensionList.add(new Dimension(KEY_SARG0, String.valueOf(sArg0)));
        if (!TextUtils.isEmpty(sArg1))
            dimensionList.add(new Dimension(KEY_SARG1, String.valueOf(sArg1)));
        if (!TextUtils.isEmpty(sArg2))
            dimensionList.add(new Dimension(KEY_SARG2, String.valueOf(sArg2)));

        // The metric value is the current wall-clock time in milliseconds, not a duration; the
        // event itself is described entirely by the dimensions.
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, System.currentTimeMillis(), EUnit.EUnit_Milliseconds);
        metric.setVDimension(dimensionList);
        MonitorSDK.request(metric);
    }

}
