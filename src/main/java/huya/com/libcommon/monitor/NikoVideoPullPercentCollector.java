/*
 * Reports the result of starting video playback as a "video_pull_percent" metric in the "api"
 * namespace. The value is the time from the caller's start timestamp to now, tagged with the
 * success flag, room id, CDN flag and rate flag.
 */
package huya.com.libcommon.monitor;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;

import java.util.ArrayList;

public class NikoVideoPullPercentCollector {

    private static final String TAG = "NikoVideoPullPercentCollector";

    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME = "video_pull_percent";

    public void reportPlayResult(long timeStart, boolean isSuccess, long roomId, String cdnFlg, String rateFlg) {
        KLog.debug(TAG, "reportDeltaTime:" + isSuccess + " timeStart:" + timeStart + "  roomId:" + roomId + "  currTime:" + System.currentTimeMillis());
        // A start time of zero or less sends nothing; the debug line above is still logged.
        if (timeStart <= 0) return;
        // The elapsed time is not capped, so a stale start time yields a large value.
        long time = System.currentTimeMillis() - timeStart;
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, time, EUnit.EUnit_Milliseconds);

        // 公共字段
        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();
        dimensions.add(new Dimension("success", isSuccess ? "0" : "1"));  // 是否成功
        dimensions.add(new Dimension("room_id", String.valueOf(roomId)));  // 房间号
        dimensions.add(new Dimension("cdn_flg", cdnFlg));  // cdn地址
        dimensions.add(new Dimension("rate_flg", rateFlg));  // 播放码率

        metric.setVDimension(dimensions);
        MonitorSDK.request(metric);
    }
}
