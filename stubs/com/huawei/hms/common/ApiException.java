/*
 * Stand-in for Huawei HMS's ApiException (com.huawei.hms.common), which no registry serves: a call
 * that failed, with its Status.
 */
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {

    private final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }
}
