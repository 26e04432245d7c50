package com.dallevex.niko.base.utils;

import com.duowan.ark.util.KLog;

import java.util.concurrent.TimeoutException;

/**
 * Keeps known harmless crashes from ending the app: a finalize() timed out on the system's
 * FinalizerWatchdogDaemon thread is logged and dropped; every other crash goes on to the handler
 * set before.
 */
public class CrashIgnoreUtil {

    private static final String TAG = "CrashIgnoreUtil";

    public static void ignoreSpecificCrash() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if ("FinalizerWatchdogDaemon".equals(t.getName()) && e instanceof TimeoutException) {
                    KLog.error(TAG, e);
                    return;
                }
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
