package com.dallevex.sdk.live;

import android.os.Process;

/**
 * Reports the state of the app process once: its threads (which MonitorReport lists by name for
 * this metric) and the memory it uses.
 */
public class AppStatusReportUtil implements Runnable {
    private static final String METRIC_THREAD_INFO = "sdk.thread.info";

    @Override
    public void run() {
        Runtime rt = Runtime.getRuntime();
        long usedKb = (rt.totalMemory() - rt.freeMemory()) / 1024;
        MonitorReport.requestV2(METRIC_THREAD_INFO,
                new String[]{"pid", String.valueOf(Process.myPid())},
                new String[]{"java_heap_kb", String.valueOf(usedKb)});
    }
}
