/*
 * Stand-in for Huawei HMS's Status (com.huawei.hms.support.api.client), which no registry serves.
 */
package com.huawei.hms.support.api.client;

public class Status {

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
