package com.dallevex.wrapper;

/**
 * The periodic heartbeat report of a joined room: while started, each run reports the current
 * heartbeat and schedules the next run on the ReportWorker; the run after stop is the last.
 */
public class ReportTask implements Runnable {
    private static final long REPORT_INTERVAL_MS = 20 * 1000;

    private final long mStartTime;
    private volatile boolean mRunning = false;

    public ReportTask(long startTime) {
        mStartTime = startTime;
    }

    public void start() {
        mRunning = true;
    }

    public void stop() {
        mRunning = false;
    }

    @Override
    public void run() {
        WrapperHeartbeatReport.getInstance().report(System.currentTimeMillis() - mStartTime);
        if (mRunning) {
            ReportWorker.getInstance().cannel(this);
            ReportWorker.getInstance().post(this, REPORT_INTERVAL_MS);
        }
    }
}
