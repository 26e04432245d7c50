/*
 * Lets JavaScript log at error, info and debug levels under the module name KLog. When the
 * floating debug console has a printer, each call first writes the unprefixed tag to it. It then
 * always writes to ReactLog with the tag prefixed, so native logs show which lines came from
 * JavaScript.
 */
package com.dallevex.hybrid.react.modules;

import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.debug.menu.RNFloatMenuManager;
import com.dallevex.hybrid.react.debug.windows.console.IConsoleWindow;
import com.dallevex.hybrid.react.debug.windows.console.LogPrinter;

/**
 * 差异化log模块
 *
 */

public final class HYRNLog extends ReactContextBaseJavaModule {

    private static final String LOG_FROM_RN_FORMAT = "[HYRNLog]/";

    public HYRNLog(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "KLog";
    }

    @ReactMethod
    public void error(String tag, String message) {
        println(Log.ERROR, tag, message);
        // With tag "Home", the ReactLog entry is tagged "[HYRNLog]/Home".
        ReactLog.print(Log.ERROR, LOG_FROM_RN_FORMAT + tag, message);
    }

    @ReactMethod
    public void info(String tag, String message) {
        println(Log.INFO, tag, message);
        ReactLog.print(Log.INFO, LOG_FROM_RN_FORMAT + tag, message);
    }

    @ReactMethod
    public void debug(String tag, String message) {
        println(Log.DEBUG, tag, message);
        ReactLog.print(Log.DEBUG, LOG_FROM_RN_FORMAT + tag, message);
    }

    @Nullable
    private static LogPrinter getLogPrinter() {
        IConsoleWindow console = RNFloatMenuManager.getInstance().getConsole();
        // Returns null when the float menu has no console, and println then skips the console
        // output.
        return console == null ? null : console.getLogPrinter();
    }

    private static void println(int priority, String tag, String msg) {
        LogPrinter logPrinter = getLogPrinter();
        if (logPrinter != null) {
            logPrinter.println(priority, tag, msg);
        }
    }
}
