package com.dallevex.niko.base.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on the app's background threads.
 */
public class ThreadUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /** General background work. */
    private static final ExecutorService sBgExecutor = Executors.newCachedThreadPool();

    /** Low-priority work that may wait, run one task at a time. */
    private static final ExecutorService sSlowExecutor = Executors.newSingleThreadExecutor();

    private static volatile Handler sOtherHandler;

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    /**
     * Posts to one shared worker thread, so the tasks run one after the other.
     */
    public static void runOnOtherThread(Runnable runnable) {
        if (sOtherHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sOtherHandler == null) {
                    sOtherHandler = new Handler(newStartHandlerThread("ThreadUtils-other").getLooper());
                }
            }
        }
        sOtherHandler.post(runnable);
    }

    public static void runBg(Runnable runnable) {
        sBgExecutor.execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        sBgExecutor.execute(runnable);
    }

    public static void runSlow(Runnable runnable) {
        sSlowExecutor.execute(runnable);
    }

    /**
     * Runs at once when called off the main thread, else in the background.
     */
    public static void runAsyncOnCurrentThread(Runnable runnable) {
        if (isMainThread()) {
            runAsync(runnable);
        } else {
            runnable.run();
        }
    }

    public static HandlerThread newStartHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }
}
