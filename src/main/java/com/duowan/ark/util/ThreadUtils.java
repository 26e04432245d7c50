package com.duowan.ark.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work on the main thread or on a shared pool of background threads.
 */
public class ThreadUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only times delayed work; the work itself runs on the pool.
     */
    private static final Handler sDelayHandler = new Handler(newStartHandlerThread("ark-delay").getLooper());

    private static final ExecutorService sAsyncPool = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ark-async-" + mCount.getAndIncrement());
            t.setPriority(Thread.NORM_PRIORITY - 1);
            return t;
        }
    });

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainThread(Runnable r) {
        sMainHandler.post(r);
    }

    public static void runOnMainThread(Runnable r, long delayMillis) {
        sMainHandler.postDelayed(r, delayMillis);
    }

    public static void runAsync(Runnable r) {
        sAsyncPool.execute(r);
    }

    /**
     * Runs on the pool after the delay.
     */
    public static void runAsync(final Runnable r, long delayMillis) {
        sDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sAsyncPool.execute(r);
            }
        }, delayMillis);
    }

    /**
     * Runs later on the calling thread's looper, or on the pool when the thread has none.
     */
    public static void runAsyncOnCurrentThread(Runnable r) {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper).post(r);
        } else {
            runAsync(r);
        }
    }

    public static HandlerThread newStartHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }
}
