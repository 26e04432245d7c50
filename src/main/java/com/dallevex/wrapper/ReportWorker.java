package com.dallevex.wrapper;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread that runs the wrapper's reports, in the order they are posted.
 */
public class ReportWorker {
    private static volatile ReportWorker sInstance;

    private final Handler mHandler;

    private ReportWorker() {
        HandlerThread thread = new HandlerThread("wrapper-report");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public static ReportWorker getInstance() {
        if (sInstance == null) {
            synchronized (ReportWorker.class) {
                if (sInstance == null) {
                    sInstance = new ReportWorker();
                }
            }
        }
        return sInstance;
    }

    public void post(Runnable task) {
        mHandler.post(task);
    }

    public void post(Runnable task, long delayMs) {
        mHandler.postDelayed(task, delayMs);
    }

    /**
     * Drops the runs of task that are still waiting.
     */
    public void cannel(Runnable task) {
        mHandler.removeCallbacks(task);
    }
}
