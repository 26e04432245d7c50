package com.dallevex.hybrid.react.oak;

import android.util.Log;

public interface ILogHandler {
    /**
     * Levels reuse android.util.Log priorities, so a handler can pass level straight to
     * Log.println.
     */
    int LEVEL_DEBUG = Log.DEBUG;
    int LEVEL_INFO = Log.INFO;
    int LEVEL_WARN = Log.WARN;
    int LEVEL_ERROR = Log.ERROR;

    /**
     * 日志回调
     *
     * @param level     日志等级
     * @param tag       当前 TAG
     * @param logString 当前日志打印的 string
     */
    void log(int level, String tag, String logString);
}
