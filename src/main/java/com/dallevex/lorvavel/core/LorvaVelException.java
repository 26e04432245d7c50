package com.dallevex.lorvavel.core;

/**
 * A failed long-link call: the transport's error type and code.
 */
public class LorvaVelException extends Exception {

    public final int mErrType;

    public final int mErrCode;

    public LorvaVelException(int errType, int errCode) {
        super("lorvavel error type=" + errType + " code=" + errCode);
        mErrType = errType;
        mErrCode = errCode;
    }
}
