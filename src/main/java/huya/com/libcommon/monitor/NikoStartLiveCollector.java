/*
 * Sends one "start_live" metric in the "api" namespace, whose value is the time from the caller's
 * start timestamp to now, tagged with success text, return code and room id.
 */
package huya.com.libcommon.monitor;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;

import java.util.ArrayList;

public class NikoStartLiveCollector {

    private static final String TAG = "NikoStartLiveCollector";

    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME = "start_live";

    @Deprecated
    public void reportStartLiveInfo(long timeStart, long roomId, String codeSuccess, int retCode) {
        KLog.debug(TAG, "reportStartLiveInfo timeStart: " + timeStart + "  roomId:" + roomId + "  codeSuccess:" + codeSuccess + "  retCode: " + retCode);

        // A start time of zero or less skips the report, so an unset timestamp sends nothing.
        if (timeStart <= 0) return;

        // Unlike the SMS collector, the elapsed time is not capped.
        long time = System.currentTimeMillis() - timeStart;
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, time, EUnit.EUnit_Milliseconds);

        // 公共字段
        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();
        // 业务字段
        dimensions.add(new Dimension("success", codeSuccess));
        dimensions.add(new Dimension("retcode", String.valueOf(retCode)));
        dimensions.add(new Dimension("room_id", String.valueOf(roomId)));
        metric.setVDimension(dimensions);
        MonitorSDK.request(metric);
    }
}
