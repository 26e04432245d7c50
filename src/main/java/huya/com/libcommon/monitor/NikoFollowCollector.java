/*
 * Sends one follow timing sample to MonitorSDK: the caller's time becomes the metric value as
 * given, tagged with the success string and the return code on top of the common dimensions.
 */
package huya.com.libcommon.monitor;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;

import java.util.ArrayList;

public class NikoFollowCollector {

    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME = "follow_time";
    private static final String TAG = "NikoFollowCollector";

    /**
     * 上报相对时长
     */
    public void reportDeltaTime(long time, String codeSuccess, int retCode) {
        KLog.debug(TAG, "reportDeltaTime time: " + time + "  codeSuccess: " + codeSuccess + "  retCode: "+ retCode);
        // No start-time check or subtraction happens here, unlike the start-stamp collectors, so a
        // zero or negative time is sent unchanged.
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, time, EUnit.EUnit_Milliseconds);
        ArrayList<Dimension> dimensionList = MonitorUtil.getCommonDimension();
        dimensionList.add(new Dimension("success", codeSuccess));
        dimensionList.add(new Dimension("retcode", String.valueOf(retCode)));
        metric.setVDimension(dimensionList);
        MonitorSDK.request(metric);
    }

}
