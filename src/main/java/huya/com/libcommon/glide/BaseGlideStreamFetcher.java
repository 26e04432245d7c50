/*
 * Records the timing and outcome of one image download and reports it to the monitoring collector.
 * Callers use onRequestEventStart to stamp the start time and URL, then onRespose to store success
 * and body length, then onRequestEventEnd to compute cost and speed and send them with type().
 * Subclasses may override type() and needReportEvent().
 */
package huya.com.libcommon.glide;

import android.util.Log;

import huya.com.libcommon.monitor.NikoMonitorManager;

public class BaseGlideStreamFetcher {

    protected static final String TAG = "BaseGlideStreamFetcher";
    protected static final boolean isPrintLog = true;

    private String url;
    private long contentLength;
    private boolean requestResult;
    private long startTime;

    /**
     * 请求开始
     */
    public void onRequestEventStart(String url) {
        startTime = System.currentTimeMillis();
        this.url = url;
    }

    /**
     * 请求返回
     */
    public void onRespose(boolean isSuc, long length) {
        requestResult = isSuc;
        contentLength = length;
    }

    /**
     * 请求结束
     */
    public void onRequestEventEnd() {
        try {
            if (needReportEvent()) {
                long cost = System.currentTimeMillis() - startTime;
                float speed = 0;
                if (contentLength > 0) {
                    // Converts bytes to KB and milliseconds to seconds; for example 2048 bytes
                    // over 500 ms gives 2 / 0.5 = 4 KB/s. Speed stays 0 when the length is unknown
                    // or zero.
                    speed = contentLength * 1.0f / 1024 / (cost * 1.0f / 1000);
                }
                NikoMonitorManager.getInstance().getNikoGlideLoadCollector().reportLoadEvent(url, requestResult, contentLength, cost, speed, type());
                Log.d(TAG, type() + " 消耗=" + cost + "ms 结果=" + requestResult + " 大小(Byte)=" + contentLength + " 速度" + speed + "kb/s" + " url=" + url);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public String type() {
        return TAG;
    }

    public boolean needReportEvent() {
        return true;
    }
}
