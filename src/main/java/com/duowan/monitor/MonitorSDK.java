/*
 * Builds metric reports and posts their bytes over HTTP to the config's serviceUrl. createMetric
 * and createMetricDetail name a report "nameSpace.name" and stamp it with the current time.
 * request passes it to send, which snapshots the config and queues the POST on a single background
 * thread, so reports go out one at a time in queue order. Before init, reports are dropped with a
 * warning; a failed post is logged and not retried.
 */
package com.duowan.monitor;

import android.content.Context;

import com.duowan.ark.util.IOUtils;
import com.duowan.ark.util.KLog;
import com.duowan.monitor.core.UserInfoProvider;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.taf.jce.JceStruct;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends metrics to the monitor service named in the config. Each report is the metric's JCE
 * bytes, posted on a background thread; nothing is sent before init.
 */
public class MonitorSDK {

    private static final String TAG = "MonitorSDK";
    /**
     * Used for both connect and read. With one sender thread, a stalled post holds back every
     * report queued behind it until these limits run out.
     */
    private static final int TIMEOUT = 10 * 1000;

    public static class MonitorConfig {
        public final Context context;
        public final String appId;
        public final String configUrl;
        public final String serviceUrl;
        public final UserInfoProvider userInfoProvider;

        public MonitorConfig(Context context, String appId, String configUrl, String serviceUrl,
                             UserInfoProvider userInfoProvider) {
            this.context = context;
            this.appId = appId;
            this.configUrl = configUrl;
            this.serviceUrl = serviceUrl;
            this.userInfoProvider = userInfoProvider;
        }
    }

    /**
     * Volatile so that a config set by init on one thread is seen by request on another. send
     * reads it once, so its check and its task use the same config.
     */
    private static volatile MonitorConfig sConfig;
    private static final ExecutorService sSender = Executors.newSingleThreadExecutor();

    public static void init(MonitorConfig config) {
        // Calling init again swaps the config for later reports; tasks already queued keep the
        // config they captured.
        sConfig = config;
    }

    public static Metric createMetric(String nameSpace, String name, double value, EUnit unit) {
        Metric metric = new Metric();
        // Joined with a dot: ("app", "load") gives "app.load".
        metric.sMetricName = nameSpace + "." + name;
        metric.fValue = value;
        metric.eUnit = unit.value();
        metric.iTS = System.currentTimeMillis();
        return metric;
    }

    public static MetricDetail createMetricDetail(String nameSpace, String name) {
        MetricDetail detail = new MetricDetail();
        // Only name and time are set; the dimension and field lists stay null, so writeTo leaves
        // tags 1 and 2 out until the caller fills them.
        detail.sMetricName = nameSpace + "." + name;
        detail.iTS = System.currentTimeMillis();
        return detail;
    }

    public static void request(Metric metric) {
        send(metric);
    }

    public static void request(MetricDetail detail) {
        send(detail);
    }

    private static void send(final JceStruct report) {
        final MonitorConfig config = sConfig;
        if (config == null || report == null) {
            KLog.warn(TAG, "not sent, MonitorSDK is not initialised");
            return;
        }
        sSender.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                OutputStream out = null;
                try {
                    // The report is serialised only when the task runs, so changes made to it
                    // after request can reach the body.
                    byte[] body = report.toByteArray();
                    conn = (HttpURLConnection) new URL(config.serviceUrl).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/octet-stream");
                    conn.setRequestProperty("appId", config.appId);
                    out = conn.getOutputStream();
                    out.write(body);
                    out.flush();
                    int code = conn.getResponseCode();
                    // Any status outside 200–299 is logged: 204 / 100 is 2 and passes, while 302 /
                    // 100 is 3 and warns.
                    if (code / 100 != 2) {
                        KLog.warn(TAG, "report answered %d", code);
                    }
                } catch (Exception e) {
                    KLog.warn(TAG, "report failed: %s", e);
                } finally {
                    IOUtils.closeSilent(out);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
