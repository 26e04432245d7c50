/*
 * Reports how long a get-push-url request took, as the current time minus the caller's start stamp
 * in milliseconds. Both overloads send the same metric name with success, return code and room id
 * as dimensions. The deprecated overload also adds a rate_flg dimension. Either one skips the
 * report entirely when the start time is 0 or less.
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
public class NikoGetPushUrlCollector {

    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME = "get_push_url";

    private static final String TAG = "NikoGetPushUrlCollector";

    public void reportGetPushUrlInfo(long timeStart, long roomId, String codeSuccess, int retCode) {
        KLog.debug(TAG, "reportGetPushUrlInfo timeStart: " + timeStart + "  roomId:" + roomId + "  codeSuccess:" + codeSuccess + "  retCode: " + retCode);
        // A start time of 0 or less is treated as unset, so no sample is sent rather than one
        // measured from the epoch.
        if (timeStart <= 0) {
            return;
        }

        long timeCurrent = System.currentTimeMillis();
        // Example: timeStart 8000 with the clock now at 8400 gives a 400 ms sample.
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, timeCurrent - timeStart, EUnit.EUnit_Milliseconds);
        ArrayList<Dimension> dimensionList = MonitorUtil.getCommonDimension();
        dimensionList.add(new Dimension("success", codeSuccess));
        dimensionList.add(new Dimension("retcode", String.valueOf(retCode)));
        dimensionList.add(new Dimension("room_id", String.valueOf(roomId)));
        metric.setVDimension(dimensionList);
        MonitorSDK.request(metric);
    }

    /**
     * Same flow as the overload above, with rate_flg appended as a fourth dimension after room_id.
     */
    @Deprecated
    public void reportGetPushUrlInfo(long timeStart, long roomId, int rate_flg, String codeSuccess, int retCode) {
        KLog.debug(TAG, "reportGetPushUrlInfo timeStart: " + timeStart + "  roomId:" + roomId + "  rate_flg:" + rate_flg + "  codeSuccess: " + codeSuccess + "  retCode: " + retCode);
        if (timeStart <= 0) {
            return;
        }

        long timeCurrent = System.currentTimeMillis();
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, timeCurrent - timeStart, EUnit.EUnit_Milliseconds);
        ArrayList<Dimension> dimensionList = MonitorUtil.getCommonDimension();
        dimensionList.add(new Dimension("success", codeSuccess));
        dimensionList.add(new Dimension("retcode", String.valueOf(retCode)));
        dimensionList.add(new Dimension("room_id", String.valueOf(roomId)));
        dimensionList.add(new Dimension("rate_flg", String.valueOf(rate_flg)));
        metric.setVDimension(dimensionList);
        MonitorSDK.request(metric);
    }

}
