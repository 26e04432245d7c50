/*
 * Reports the elapsed time of a get-location call, measured from the caller's start stamp to now
 * in milliseconds. It is tagged with success, return code, room id and the lx and ly values, each
 * sent as a decimal string on top of the common dimensions.
 */
package huya.com.libcommon.monitor;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;

import java.util.ArrayList;

/**
 * 调用位置接口性能统计
 */
public class NikoGetLocationCollector {

    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME = "get_location";

    private static final String TAG = "NikoGetLocationCollector";

    @Deprecated
    public void reportGetLocation(long timeStart, long roomId, int lx, int ly, String codeSuccess, int retCode) {
        KLog.debug(TAG, "reportGetLocation timeStart: " + timeStart + "  roomId:" + roomId + "  lx:" + lx + "  ly: " + ly + "  codeSuccess:" + codeSuccess + "  retCode: " + retCode);
        // A start time of 0 or less means no measurement was taken, and the call returns without
        // sending.
        if (timeStart <= 0) {
            return;
        }

        long timeCurrent = System.currentTimeMillis();
        // Example: start 2000 with the clock now at 2180 gives a value of 180 ms.
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, timeCurrent - timeStart, EUnit.EUnit_Milliseconds);
        ArrayList<Dimension> dimensionList = MonitorUtil.getCommonDimension();
        dimensionList.add(new Dimension("success", codeSuccess));
        dimensionList.add(new Dimension("retcode", String.valueOf(retCode)));
        dimensionList.add(new Dimension("room_id", String.valueOf(roomId)));
        dimensionList.add(new Dimension("lx", String.valueOf(lx)));
        dimensionList.add(new Dimension("ly", String.valueOf(ly)));
        metric.setVDimension(dimensionList);
        MonitorSDK.request(metric);
    }

}
