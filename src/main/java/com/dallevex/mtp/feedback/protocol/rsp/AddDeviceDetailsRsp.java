/*
 * Holds the addDeviceDetails reply: whether the server added the details, and its description
 * text.
 */
package com.dallevex.mtp.feedback.protocol.rsp;

/**
 * Reply of addDeviceDetails.
 */
public class AddDeviceDetailsRsp {
    private boolean addSucceed;
    private String description;

    public boolean isAddSucceed() {
        return addSucceed;
    }

    public String getDescription() {
        return description;
    }
}
