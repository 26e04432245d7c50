/*
 * Reports how long a get-living-room-info request took. The time from the caller's start stamp to
 * now becomes the metric value, tagged with success, return code and room id.
 */
package huya.com.libcommon.monitor;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;

import java.util.ArrayList;

/**
 * 上报时长统计使用
 */
public class NikoGetLivingRoomInfoCollector {

    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME = "get_living_room_info";

    private static final String TAG = "NikoGetLivingRoomInfoCollector";

    @Deprecated
    public void reportGetLivingRoomInfo(long timeStart, long roomId, String codeSuccess, String retCode) {
        KLog.debug(TAG, "reportGetLivingRoomInfo timeStart: " + timeStart + "  roomId:" + roomId + "  codeSuccess:" + codeSuccess + "  retCode: " + retCode);
        // A start time of 0 or less is treated as unset, and nothing is sent.
        if (timeStart <= 0) {
            return;
        }

        // Example: timeStart 5000 with the clock now at 5250 gives a 250 ms sample.
        long timeCurrent = System.currentTimeMillis();
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, timeCurrent - timeStart, EUnit.EUnit_Milliseconds);
        ArrayList<Dimension> dimensionList = MonitorUtil.getCommonDimension();
        dimensionList.add(new Dimension("success", codeSuccess));
        dimensionList.add(new Dimension("retcode", retCode));
        dimensionList.add(new Dimension("room_id", String.valueOf(roomId)));
        metric.setVDimension(dimensionList);
        MonitorSDK.request(metric);
    }

}
