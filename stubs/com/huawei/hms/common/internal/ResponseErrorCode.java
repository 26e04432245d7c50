/*
 * Stand-in for Huawei HMS's ResponseErrorCode (com.huawei.hms.common.internal), which no registry
 * serves: the header of a call's response (0 and 0 mean success).
 */
package com.huawei.hms.common.internal;

public class ResponseErrorCode {

    private final int statusCode;
    private final int errorCode;
    private final String errorReason;

    public ResponseErrorCode(int statusCode, int errorCode, String errorReason) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
