/*
 * Sends one image-load record to MonitorSDK as a metric detail rather than a single-valued metric.
 * Dimensions identify the image by the md5 argument and its type, and numeric fields carry the
 * result, speed, elapsed time and content size.
 */
package huya.com.libcommon.monitor;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;

import java.util.ArrayList;

public class NikoGlideLoadCollector {

    private static final String NAMESPACE = "api";
    private static final String METRIC_NAME_LOAD = "glide_load_time";
    private static final String TAG = "NikoGlideLoadCollector";


    public void reportLoadEvent(String md5, boolean requestResult, long size, long timeSpend, float speed,String imageType) {
        MetricDetail metricDetailLoad = MonitorSDK.createMetricDetail(NAMESPACE, METRIC_NAME_LOAD);
        ArrayList<Dimension> dimensionList = MonitorUtil.getCommonDimension();
        // The url dimension carries the md5 argument as passed.
        dimensionList.add(new Dimension("url", md5));
        dimensionList.add(new Dimension("image_type",imageType));
        metricDetailLoad.setVDimension(dimensionList);

        ArrayList<Field> fieldList = new ArrayList<>();
        // The boolean result becomes 1.0 on success and 0.0 otherwise, so it can travel as a
        // numeric field.
        fieldList.add(new Field("request_result", requestResult ? 1.0D : 0.0D));
        fieldList.add(new Field("speed", speed));
        fieldList.add(new Field("elapse", timeSpend));
        fieldList.add(new Field("content_length", size));
        // The field list is assigned straight to vFiled, while the dimensions go through
        // setVDimension.
        metricDetailLoad.vFiled = fieldList;

        MonitorSDK.request(metricDetailLoad);

    }

}
