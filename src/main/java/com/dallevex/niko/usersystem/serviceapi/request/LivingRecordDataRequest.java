/*
 * Carries one anchor id as the only parameter of an account request: setParams writes it under
 * "anchorId", and getKeyType fixes the key type at 1.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class LivingRecordDataRequest extends BaseAccountRequest {

    private long anchorId;

    public long getAnchorId() {
        return this.anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    protected void setParams(Map<String, Object> param) {
        param.put("anchorId", anchorId);
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
