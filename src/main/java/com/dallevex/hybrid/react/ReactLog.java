/*
 * Sends all React-side logging through one replaceable ILogger held in a static field. The default
 * implementation writes to android.util.Log. debug, info and error take a format string with
 * arguments, while print takes a finished message and a Log priority constant.
 */
package com.dallevex.hybrid.react;

import android.util.Log;

import androidx.annotation.NonNull;

public final class ReactLog {

    public interface ILogger {
        void debug(String tag, String message, Object... args);

        void info(String tag, String message, Object... args);

        void error(String tag, String message, Object... args);

        void print(int logLevel, String tag, String message);
    }

    private static final ILogger ANDROID_LOGGER = new ILogger() {
        @Override
        public void debug(String tag, String message, Object... args) {
            String r = message;
            if (args != null) {
                // With varargs, args is an empty array rather than null when no arguments are
                // given. The message therefore still passes through String.format and gets the
                // [RN] prefix; only an explicit null array logs it unchanged.
                r = String.format("[RN]" + message, args);
            }
            Log.d(tag, r);
        }

        @Override
        public void info(String tag, String message, Object... args) {
            String r = message;
            if (args != null) {
                r = String.format("[RN]" + message, args);
            }
            Log.i(tag, r);
        }

        @Override
        public void error(String tag, String message, Object... args) {
            String r = message;
            if (args != null) {
                r = String.format("[RN]" + message, args);
            }
            Log.e(tag, r);
        }

        @Override
        public void print(int logLevel, String tag, String message) {
            switch (logLevel) {
                case Log.VERBOSE:
                    Log.v(tag, message);
                    break;
                case Log.DEBUG:
                    Log.d(tag, message);
                    break;
                case Log.INFO:
                    Log.i(tag, message);
                    break;
                case Log.WARN:
                    Log.w(tag, message);
                    break;
                // Any level not matched above, including Log.ERROR, Log.ASSERT and unknown values,
                // is logged as an error.
                default:
                    Log.e(tag, message);
            }
        }
    };

    /**
     * Shared by all the static methods below, so setLogger changes the output of every later call
     * from any class.
     */
    private static ILogger sLogger = ANDROID_LOGGER;

    public static void setLogger(@NonNull ILogger logger) {
        sLogger = logger;
    }

    public static void debug(String tag, String message, Object... args) {
        sLogger.debug(tag, message, args);
    }

    public static void info(String tag, String message, Object... args) {
        sLogger.info(tag, message, args);
    }

    public static void error(String tag, String message, Object...args) {
        sLogger.error(tag, message, args);
    }

    public static void print(int logLevel, String tag, String message) {
        sLogger.print(logLevel, tag, message);
    }
}
