/*
 * Event carrying one user id, set at construction and read through getUserId.
 */
package com.dallevex.niko.common.event;

public class NikoImReportSuccessEvent {
    long userId;

    public NikoImReportSuccessEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
