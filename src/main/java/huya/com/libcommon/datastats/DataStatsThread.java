package huya.com.libcommon.datastats;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread on which statistics are collected and reported, so that collectors need
 * no locking of their own.
 */
public class DataStatsThread {

    private static volatile Handler sHandler;

    private static Handler getHandler() {
        if (sHandler == null) {
            synchronized (DataStatsThread.class) {
                if (sHandler == null) {
                    HandlerThread thread = new HandlerThread("DataStatsThread");
                    thread.start();
                    sHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sHandler;
    }

    /** Runs the task on the statistics thread, after the tasks posted before it. */
    public static void bgRun(Runnable runnable) {
        getHandler().post(runnable);
    }
}
