package com.duowan.ark.util;

import android.util.Log;

import com.duowan.ark.ArkValue;

import java.util.IllegalFormatException;

/**
 * The app's log: formats a message and writes it to android.util.Log at the chosen level.
 * A tag may be any object; a non-string tag is logged by its class's simple name.
 */
public class KLog {

    /**
     * Set at start-up from the storage check; kept for callers that decide where logs may be
     * stored.
     */
    public static boolean isStoreExist = false;

    /**
     * Messages below this level are dropped. Volatile so a change from the debug server is seen
     * by every thread at once.
     */
    private static volatile int sLogLevel = Log.VERBOSE;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static int getLogLevel() {
        return sLogLevel;
    }

    /**
     * True when anything at all is logged, i.e. the level is not above ERROR.
     */
    public static boolean isLogEnable() {
        return sLogLevel <= Log.ERROR;
    }

    /**
     * android.util.Log writes straight through, so there is no buffer to flush; kept so callers
     * can ask for their logs to be on disk before they go on.
     */
    public static void flushToDisk() {
    }

    public static void debug(Object msg) {
        print(Log.DEBUG, null, String.valueOf(msg), null);
    }

    public static void debug(Object tag, Object msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debug(Object tag, Throwable t) {
        print(Log.DEBUG, tag, "", t);
    }

    public static void debug(Object tag, String format, Object... args) {
        printf(Log.DEBUG, tag, format, args);
    }

    public static void info(Object msg) {
        print(Log.INFO, null, String.valueOf(msg), null);
    }

    public static void info(Object tag, Object msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void info(Object tag, Throwable t) {
        print(Log.INFO, tag, "", t);
    }

    public static void info(Object tag, String format, Object... args) {
        printf(Log.INFO, tag, format, args);
    }

    public static void warn(Object msg) {
        print(Log.WARN, null, String.valueOf(msg), null);
    }

    public static void warn(Object tag, Object msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void warn(Object tag, Throwable t) {
        print(Log.WARN, tag, "", t);
    }

    public static void warn(Object tag, String format, Object... args) {
        printf(Log.WARN, tag, format, args);
    }

    public static void error(Object msg) {
        print(Log.ERROR, null, String.valueOf(msg), null);
    }

    public static void error(Object tag, Object msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void error(Object tag, Throwable t) {
        print(Log.ERROR, tag, "", t);
    }

    public static void error(Object tag, String format, Object... args) {
        printf(Log.ERROR, tag, format, args);
    }

    private static void print(int level, Object tag, Object msg, Throwable t) {
        if (level < sLogLevel) {
            return;
        }
        String text = String.valueOf(msg);
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(level, tagOf(tag), text);
    }

    /**
     * A trailing Throwable among the arguments is printed with its stack trace as well as being
     * offered to the format.
     */
    private static void printf(int level, Object tag, String format, Object[] args) {
        if (level < sLogLevel) {
            return;
        }
        String text = format;
        Throwable t = null;
        if (args != null && args.length > 0) {
            if (args[args.length - 1] instanceof Throwable) {
                t = (Throwable) args[args.length - 1];
            }
            try {
                text = String.format(format, args);
            } catch (IllegalFormatException | NullPointerException e) {
                // A format that does not fit its arguments still gets logged, as given.
                StringBuilder sb = new StringBuilder(String.valueOf(format));
                for (Object arg : args) {
                    sb.append(' ').append(arg);
                }
                text = sb.toString();
            }
        }
        print(level, tag, text, t);
    }

    private static String tagOf(Object tag) {
        String prefix = ArkValue.gTag == null ? "" : ArkValue.gTag + "/";
        if (tag == null) {
            return prefix + "KLog";
        }
        if (tag instanceof String) {
            return prefix + tag;
        }
        if (tag instanceof Class) {
            return prefix + ((Class<?>) tag).getSimpleName();
        }
        return prefix + tag.getClass().getSimpleName();
    }
}
