package com.dallevex.niko.report.monitor;

import android.os.SystemClock;

import com.duowan.ark.framework.service.AbsXService;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import huya.com.biz.api.ApiStat;
import huya.com.biz.api.IMonitorCenter;

/**
 * Reports network statistics through MonitorSDK (nothing is sent before the SDK is initialised).
 */
public class MonitorCenter extends AbsXService implements IMonitorCenter {

    private static final String NAMESPACE = "api";
    private static final String METRIC_TX_API = "tx_api";
    private static final String METRIC_API_DETAIL = "api_detail";
    private static final int MAX_SAMPLES = 64;

    /**
     * Samples of the total time slept since boot, newest last. uptimeMillis stops while the device
     * sleeps and elapsedRealtime does not, so their difference grows by each sleep.
     */
    private final ArrayDeque<long[]> mSleepSamples = new ArrayDeque<>();

    @Override
    public void onStart(AbsXService... dependencies) {
        super.onStart(dependencies);
        sampleSleep();
    }

    @Override
    public void reportTxApiStat(ApiStat apiStat) {
        MetricDetail detail = MonitorSDK.createMetricDetail(NAMESPACE, METRIC_TX_API);
        ArrayList<Dimension> dimensions = new ArrayList<>();
        dimensions.add(new Dimension("scheme", String.valueOf(apiStat.scheme)));
        dimensions.add(new Dimension("authority", String.valueOf(apiStat.authority)));
        dimensions.add(new Dimension("path", String.valueOf(apiStat.path)));
        dimensions.add(new Dimension("data_type", String.valueOf(apiStat.dataType)));
        dimensions.add(new Dimension("success", String.valueOf(apiStat.success)));
        dimensions.add(new Dimension("retcode", String.valueOf(apiStat.retCode)));
        if (apiStat.errorInfo != null) {
            dimensions.add(new Dimension("reason", apiStat.errorInfo));
        }
        detail.setVDimension(dimensions);
        ArrayList<Field> fields = new ArrayList<>();
        fields.add(new Field("response_time", apiStat.responseTime));
        fields.add(new Field("request_size", apiStat.requestSize));
        fields.add(new Field("response_size", apiStat.responseSize));
        fields.add(new Field("suspend_time", apiStat.suspendTime));
        detail.vFiled = fields;
        MonitorSDK.request(detail);
    }

    /**
     * The sleep since the newest sample taken at or before startTime, at most endTime - startTime;
     * 0 when there is no such sample (the first calls after this service started). Each call takes
     * a new sample.
     */
    @Override
    public long getSuspendDuration(long startTime, long endTime) {
        long[] now = sampleSleep();
        long[] from = null;
        synchronized (mSleepSamples) {
            Iterator<long[]> it = mSleepSamples.descendingIterator();
            while (it.hasNext()) {
                long[] sample = it.next();
                if (sample[0] <= startTime) {
                    from = sample;
                    break;
                }
            }
        }
        if (from == null) {
            return 0;
        }
        long slept = now[1] - from[1];
        return Math.max(0, Math.min(slept, endTime - startTime));
    }

    @Override
    public void reportApiDetail(String funcName, String cacheType, Map<String, Integer> detail) {
        MetricDetail metric = MonitorSDK.createMetricDetail(NAMESPACE, METRIC_API_DETAIL);
        ArrayList<Dimension> dimensions = new ArrayList<>();
        dimensions.add(new Dimension("func_name", funcName));
        dimensions.add(new Dimension("cache_type", cacheType));
        metric.setVDimension(dimensions);
        ArrayList<Field> fields = new ArrayList<>();
        for (Map.Entry<String, Integer> step : detail.entrySet()) {
            fields.add(new Field(step.getKey(), step.getValue()));
        }
        metric.vFiled = fields;
        MonitorSDK.request(metric);
    }

    /**
     * Records and returns {wall clock time, milliseconds slept since boot}.
     */
    private long[] sampleSleep() {
        long[] sample = {System.currentTimeMillis(), SystemClock.elapsedRealtime() - SystemClock.uptimeMillis()};
        synchronized (mSleepSamples) {
            mSleepSamples.addLast(sample);
            if (mSleepSamples.size() > MAX_SAMPLES) {
                mSleepSamples.removeFirst();
            }
        }
        return sample;
    }
}
