package com.dallevex.mtp.hyns.wup;

/**
 * The server answered a WUP call with a non-zero return code.
 */
public class WupError extends Exception {
    public final int mCode;

    public WupError(int code, String message) {
        super(message);
        mCode = code;
    }
}
