/*
 * Logs a formatted error message through KLog and, when KLog reports logging enabled, throws it as
 * a RuntimeException, wrapping the given throwable as cause when one is passed.
 */
package com.dallevex.niko.base.utils.crash;

import com.duowan.ark.util.KLog;

public class CrashUtil {

    private static final String TAG = "CrashUtil";

    public static void crashIfDebug(Throwable e, String messageFormat, Object... args) {
        String message = String.format(messageFormat, args);
        KLog.error(TAG, String.format("crashIfDebug: %s", message));
        if (KLog.isLogEnable()) {
            throw e == null ? new RuntimeException(message) : new RuntimeException(message, e);
        }
    }

    public static void crashIfDebug(String messageFormat, Object... args) {
        crashIfDebug(null, messageFormat, args);
    }
}
