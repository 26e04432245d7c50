/*
 * Stand-in for LogUtils (com.apkfuns.logutils), which no registry serves: the calls the app makes,
 * written to android.util.Log under the calling class's simple name.
 */
package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

public final class LogUtils {

    private static final LogConfig CONFIG = new LogConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void d(Object msg) {
        log(Log.DEBUG, msg);
    }

    public static void d(String format, Object... args) {
        log(Log.DEBUG, format(format, args));
    }

    public static void i(Object msg) {
        log(Log.INFO, msg);
    }

    public static void i(String format, Object... args) {
        log(Log.INFO, format(format, args));
    }

    public static void w(Object msg) {
        log(Log.WARN, msg);
    }

    public static void w(String format, Object... args) {
        log(Log.WARN, format(format, args));
    }

    public static void e(Object msg) {
        log(Log.ERROR, msg);
    }

    public static void e(String format, Object... args) {
        log(Log.ERROR, format(format, args));
    }

    private static String format(String format, Object[] args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            // a message that is not a valid format string is logged as it is, with its arguments after it
            return format + " " + Arrays.deepToString(args);
        }
    }

    private static String toText(Object msg) {
        if (msg instanceof Throwable) {
            return Log.getStackTraceString((Throwable) msg);
        }
        if (msg instanceof Object[]) {
            return Arrays.deepToString((Object[]) msg);
        }
        return String.valueOf(msg);
    }

    private static void log(int priority, Object msg) {
        String text = toText(msg);
        if (CONFIG.showBorders) {
            text = "╔════════\n║ " + text.replace("\n", "\n║ ") + "\n╚════════";
        }
        Log.println(priority, callerTag(), text);
    }

    /** The simple name of the class that called LogUtils, as the log tag. */
    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals(LogUtils.class.getName())) {
                String simple = name.substring(name.lastIndexOf('.') + 1);
                int inner = simple.indexOf('$');
                return inner > 0 ? simple.substring(0, inner) : simple;
            }
        }
        return "LogUtils";
    }
}
