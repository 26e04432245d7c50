package com.dallevex.sdk.live.utils;

/**
 * A logger that YCLog.registerLogger installs in place of android.util.Log.
 */
public interface ILog {
    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable t);
}
