/*
 * Sends one "send_gift_time" metric in the "api" namespace, using the caller's measured time in
 * milliseconds as the value plus the success text and return code as dimensions.
 */
package huya.com.libcommon.monitor;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;

import java.util.ArrayList;

/**
 * @srcPath api/send_gift_time
 */
public class NikoSendGiftCollector {

    private static final String TAG = "NikoSendGiftCollector";

    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME = "send_gift_time";

    public void reportDeltaTime(long time, String success, int code) {
        KLog.debug(TAG, "reportDeltaTime time: " + time + "  codeSuccess: " + success + "  retCode: " + code);
        // The time is used as passed, with no range check or cap.
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, time, EUnit.EUnit_Milliseconds);

        // 公共字段
        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();
        dimensions.add(new Dimension("success", success));
        // The int code is sent as its decimal text.
        dimensions.add(new Dimension("retcode", String.valueOf(code)));
        metric.setVDimension(dimensions);
        MonitorSDK.request(metric);
    }
}
