/*
 * Reports the result of a third-party sign-in as a "niko.third_login_result" count metric. Both
 * public methods go through reportLoginResultInfo, which sends 0 for success or 1 for failure, and
 * adds the failure reason, a success flag and the login provider as dimensions.
 */
package huya.com.libcommon.monitor;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;

import java.util.ArrayList;

public class NikoThirdLoginCollector {

    private static final String TAG = "NikoFaceBookLoginCollector";
    private static final String METRIC_NAME = "niko.third_login_result";

    public void reportLoginSuccess(LoginType loginType) {
        // A success is reported with an empty reason string.
        reportLoginResultInfo(loginType, true, "");
    }

    public void reportLoginFailed(LoginType loginType, String failedMsg) {
        reportLoginResultInfo(loginType, false, failedMsg);
    }

    private void reportLoginResultInfo(LoginType loginType, boolean isSuccess, String failedMsg) {
        KLog.debug(TAG, "reportLoginResultInfo loginType: " + loginType.name() + "  isSuccess:" + isSuccess + "  message:" + failedMsg);

        // The Metric is built by hand rather than through MonitorSDK.createMetric, so only the
        // name, value and unit set here are filled.
        Metric metric = new Metric();
        metric.setSMetricName(METRIC_NAME);
        // Success maps to 0.0 and failure to 1.0, the same mapping as the "success" dimension.
        metric.fValue = isSuccess ? 0.0 : 1.0;
        metric.eUnit = EUnit.EUnit_Count.value();

        // 公共字段
        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();
        dimensions.add(new Dimension("platform", "adr"));  // 平台

        // 业务字段
        dimensions.add(new Dimension("reason", failedMsg));
        dimensions.add(new Dimension("success", isSuccess ? "0" : "1"));  // 是否成功
        dimensions.add(new Dimension("usetag", loginType.name()));  // 使用类型
        metric.setVDimension(dimensions);
        MonitorSDK.request(metric);
    }

    /**
     * The constant's name() is sent as "usetag", so renaming a constant changes the reported
     * value.
     */
    public enum LoginType{
        Google,Facebook,Twitter
    }
}
