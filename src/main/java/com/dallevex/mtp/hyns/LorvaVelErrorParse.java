package com.dallevex.mtp.hyns;

import com.dallevex.mtp.hyns.wup.WupError;

/**
 * Sorts an NS error into a server return code or a transport error.
 */
public class LorvaVelErrorParse {

    public interface OnParse {
        void onWupCodeParse(int code);

        void onLorvavelParse(int signalErrorType, int signalErrorCode);
    }

    public static void parseError(NSException e, OnParse onParse) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof WupError) {
                onParse.onWupCodeParse(((WupError) t).mCode);
                return;
            }
        }
        onParse.onLorvavelParse(e.mErrType, e.mErrCode);
    }
}
