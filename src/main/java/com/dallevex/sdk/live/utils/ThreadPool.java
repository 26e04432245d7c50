package com.dallevex.sdk.live.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background threads for short jobs that must not run on the caller's thread.
 */
public class ThreadPool {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public static void asyncRun(Runnable task) {
        sExecutor.execute(task);
    }
}
