/*
 * Account request carrying an anchor id and a language. setParams writes both under keys that
 * match the field names, and getKeyType reports key type 1.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class LivingRoomRecordRequest extends BaseAccountRequest{
    private long anchorId;
    private String language;

    public long getAnchorId() {
        return this.anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


    @Override
    protected void setParams(Map<String, Object> param) {
        param.put("anchorId", anchorId);
        // language is put as it stands, which is null if setLanguage was never called.
        param.put("language", language);

    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
