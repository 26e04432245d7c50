/*
 * Checked exception that carries an integer code beside its message; toString joins the code,
 * message and cause.
 */
package com.dallevex.sdk.upload.model;

public class RecordUploadException extends Exception {

    public int mCode;

    public RecordUploadException(int errorCode, String msg) {
        super(msg);
        mCode = errorCode;
    }

    @Override
    public String toString() {
        // No constructor sets a cause, so this prints "Cause:null" unless initCause was called.
        return "[RecordUploadException] code:" + mCode + ", msg:" + getMessage() + ", Cause:" + getCause();
    }
}
