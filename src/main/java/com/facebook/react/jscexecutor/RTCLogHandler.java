/*
 * Static holder for one JavaScript console listener and a log-hook flag. log() writes each message
 * to the Android error log and then hands it to the listener; with no listener set, it drops the
 * message. The flag is only stored and read back here; log() does not check it.
 */
package com.facebook.react.jscexecutor;

import android.util.Log;

public class RTCLogHandler {
    public interface OnJsConsoleListener {
        void onJsConsoleLog(int prio,
                            String tag,
                            String message);
    }

    private static boolean isLogHook;
    private static OnJsConsoleListener mOnJsConsoleListener;

    public static void setOnJsConsoleListener(OnJsConsoleListener onJsConsoleListener) {
        mOnJsConsoleListener = onJsConsoleListener;
    }

    /**
     * Package-private, so only code in this package can route console output here.
     */
    static void log(int prio, String tag, String message) {
        if (mOnJsConsoleListener != null) {
            android.util.Log.e(RTCLogHandler.class.getName(), tag + ": " + message);
            mOnJsConsoleListener.onJsConsoleLog(prio, tag, message);
        }
    }

    public static void setIsLogHook(boolean isLogHook) {
        RTCLogHandler.isLogHook = isLogHook;
    }

    public static boolean isOpenLogHook() {
        return isLogHook;
    }
}
