/*
 * Account request that holds an sGuid and uses key type 1. Its setParams adds no entries, so it
 * contributes no parameters of its own to the map.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class ObtainPushSwitchStatusRequest extends BaseAccountRequest {
    private String sGuid;

    public String getSGuid() {
        return sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
    @Override
    protected void setParams(Map<String, Object> param) {

    }
}
