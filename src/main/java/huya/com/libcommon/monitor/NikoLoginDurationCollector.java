/*
 * Sends one login-duration metric, measured from a start time the caller supplies. It is tagged
 * with the login type, the success flag, the return code and the platform.
 */
package huya.com.libcommon.monitor;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;

import java.util.ArrayList;

public class NikoLoginDurationCollector {
    private static final String TAG = "NikoLoginDurationCollector";
    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME = "login_duration";
    private static final int TIME_MAX = 20 * 1000;


    public void reportLoginDurationInfo(long timeStart, String codeType,
                                        String codeSuccess, int codeRet) {
        KLog.debug(TAG, "reportGetPushUrlInfo timeStart: " + timeStart + "  loginType:" + codeType
                + "  codeSuccess:" + codeSuccess + "  retCode:" + codeRet);
        // Nothing is sent when the start is 0 or negative.
        if (timeStart <= 0) {
            return;
        }
        long timeTotal = System.currentTimeMillis() - timeStart;
        // Elapsed time is capped at TIME_MAX, which is 20000 ms. Example: a start 25000 ms ago is
        // reported as 20000.
        if (timeTotal > TIME_MAX) {
            timeTotal = TIME_MAX;
        }
        Metric metric = MonitorSDK.createMetric(NAMESPACE,
                METRIC_NAME, timeTotal, EUnit.EUnit_Milliseconds);
        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();
        dimensions.add(new Dimension("success", codeSuccess));
        dimensions.add(new Dimension("retcode", String.valueOf(codeRet)));
        dimensions.add(new Dimension("key_type", codeType));
        dimensions.add(new Dimension("platform", "adr"));
        metric.setVDimension(dimensions);
        MonitorSDK.request(metric);
    }
}
