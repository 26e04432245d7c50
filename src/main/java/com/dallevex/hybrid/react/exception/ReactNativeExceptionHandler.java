/*
 * Receives exceptions from React Native native-module calls and forwards each to the exception
 * handler that HYReact supplies, sorted as soft, fatal or unknown. The handling is posted to the
 * handler from ThreadCenter.crashHandler() rather than run inside the call that reported the
 * exception.
 */
package com.dallevex.hybrid.react.exception;

import android.util.Log;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.JavascriptException;
import com.facebook.react.common.JavascriptSoftException;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.utils.ThreadCenter;

public class ReactNativeExceptionHandler implements NativeModuleCallExceptionHandler {

    private static final String TAG = "ReactNativeExceptionHandler";

    @Override
    public void handleException(Exception e) {
        ThreadCenter.crashHandler().post(() -> handleError(e));
    }

    /**
     * 按异常类型分发给 HYReact 的异常处理器
     */
    private void handleError(Exception e) {
        // JavaScript exceptions are logged through their string form, while other exceptions get a
        // full stack trace below.
        if (e instanceof JavascriptSoftException) {
            ReactLog.error(TAG, "RNCrash-JavaSoftScript\n%s", e);
            HYReact.getReactExceptionHandler().soft((JavascriptSoftException) e);
        } else if (e instanceof JavascriptException) {
            ReactLog.error(TAG, "RNCrash-JavaScript\n%s", e);
            HYReact.getReactExceptionHandler().fatal(((JavascriptException) e));
        } else {
            // Anything that is neither JavaScript type is treated as a native crash.
            ReactLog.error(TAG, "RNCrash-Native\n%s", Log.getStackTraceString(e));
            HYReact.getReactExceptionHandler().unknown(e);
        }
    }

}
