package com.dallevex.niko.login;

import com.duowan.ark.http.v2.wup.WupError;

/**
 * Helpers for the results of the app's network calls.
 */
public class AppUtils {

    /**
     * The first WupError in the cause chain of the given error, the error itself included; null
     * when there is none.
     */
    public static WupError getWupError(Throwable e) {
        Throwable cause = e;
        while (cause != null) {
            if (cause instanceof WupError) {
                return (WupError) cause;
            }
            if (cause.getCause() == cause) {
                break;
            }
            cause = cause.getCause();
        }
        return null;
    }
}
