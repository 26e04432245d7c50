/*
 * Extends the push-binding request with one extra anchorId parameter.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

/**
 * <p>
 * anonymity  user bind .
 */
public class AnonymityBindPushRequest extends BindPushRequest {
    private long anchorId;

    @Override
    protected void setParams(Map<String, Object> params) {
        // Calling super first keeps every BindPushRequest key; anchorId is added after them.
        super.setParams(params);
        params.put("anchorId", anchorId);
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }
}
