/*
 * Measures how long an SMS send took, from a caller-supplied start timestamp to now, and sends it
 * as a "send_sms_duration" metric in the "api" namespace. The success text, return code and send
 * type go with it as dimensions.
 */
package huya.com.libcommon.monitor;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;

import java.util.ArrayList;

public class NikoSendSmsCollector {

    private static final String TAG = "NikoSendSmsCollector";

    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME = "send_sms_duration";

    /**
     * timeStart is a System.currentTimeMillis() value; a value of zero or less sends nothing.
     */
    public void reportSendSmsDurationInfo(long timeStart,String sendSmsType, String codeSuccess, int retCode) {
        KLog.debug(TAG, "reportGetPushUrlInfo timeStart: " + timeStart+ "  sendSmsType:" + sendSmsType + "  codeSuccess:" + codeSuccess +"  retCode:"+retCode);

        // 耗时上限为20000
        if (timeStart <= 0) return;
        long time = System.currentTimeMillis() - timeStart;
        // Example: started 35000 ms ago gives 20000; 4200 ms stays 4200.
        time = time <= 20000 ? time : 20000;
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, time, EUnit.EUnit_Milliseconds);

        // 公共字段
        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();
        dimensions.add(new Dimension("success", codeSuccess));
        dimensions.add(new Dimension("retcode", String.valueOf(retCode)));
        // The caller's send type string is reported under "key_type".
        dimensions.add(new Dimension("key_type", sendSmsType));

        // 业务字段
        dimensions.add(new Dimension("platform", "adr"));  // 平台
        metric.setVDimension(dimensions);
        MonitorSDK.request(metric);
    }
}
