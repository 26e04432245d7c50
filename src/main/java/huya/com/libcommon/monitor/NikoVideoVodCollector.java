/*
 * Sends one vod_start metric per call to the monitor SDK under the "video" namespace. The result
 * code and video URL go as dimensions beside the common ones, and the elapse is the only field.
 * Nothing is kept between calls.
 */
package huya.com.libcommon.monitor;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;

import java.util.ArrayList;

/**
 * Reports how long a recorded video took to start playing.
 */
public class NikoVideoVodCollector {

    private static final String NAMESPACE = "video";
    private static final String METRIC_VOD_START = "vod_start";

    /** code is MonitorUtil's result code ("0" success, "3" error). */
    public void report(long elapse, String code, String videoUrl) {
        MetricDetail metricDetail = MonitorSDK.createMetricDetail(NAMESPACE, METRIC_VOD_START);
        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();
        dimensions.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_RETCODE, code));
        // The video URL is sent under the image URL key.
        dimensions.add(new Dimension(MonitorUtil.EVENT_IMAGE_URL, videoUrl));
        metricDetail.setVDimension(dimensions);
        ArrayList<Field> fields = new ArrayList<>();
        fields.add(new Field(MonitorUtil.EVENT_ELAPSE, elapse));
        metricDetail.vFiled = fields;
        MonitorSDK.request(metricDetail);
    }
}
