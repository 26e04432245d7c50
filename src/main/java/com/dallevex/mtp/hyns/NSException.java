package com.dallevex.mtp.hyns;

/**
 * A failed NS call. The cause tells why: a DataNetworkException when the server could not be
 * reached or answered with an HTTP error, a ParseException (holding the WupError for a non-zero
 * return code) when the reply could not be used.
 */
public class NSException extends Exception {

    /**
     * Transport error type (0 none, 1 network, 2 HTTP status) and its code.
     */
    final int mErrType;
    final int mErrCode;

    NSException(String message, Throwable cause, int errType, int errCode) {
        super(message, cause);
        mErrType = errType;
        mErrCode = errCode;
    }
}
