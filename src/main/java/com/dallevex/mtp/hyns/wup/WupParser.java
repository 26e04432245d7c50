package com.dallevex.mtp.hyns.wup;

import com.dallevex.mtp.hyns.NSException;

public class WupParser {

    public interface OnWupCodeParseListener {
        void onWupCodeParse(int code);
    }

    /**
     * Finds the WupError in the cause chain and passes its code; nothing is called without one.
     */
    public static void parseError(NSException e, OnWupCodeParseListener listener) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof WupError) {
                listener.onWupCodeParse(((WupError) t).mCode);
                return;
            }
        }
    }
}
