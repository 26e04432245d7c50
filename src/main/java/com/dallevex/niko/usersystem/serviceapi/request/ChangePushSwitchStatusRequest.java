/*
 * Adds platform, status and sGuid to the common account parameters that BaseAccountRequest builds.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class ChangePushSwitchStatusRequest extends BaseAccountRequest {

    private int platform;
    private String sGuid;
    /**
     * Sent as a plain int; the class places no limit on its values.
     */
    private int status;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSGuid() {
        return sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    @Override
    protected void setParams(Map<String, Object> params) {
        params.put("platform", platform);
        params.put("status", status);
        params.put("sGuid", sGuid);
    }

    /**
     * Returns the same key type, 1, as BaseAccountRequest; a change here affects only this
     * request.
     */
    @Override
    public int getKeyType() {
        return 1;
    }
}
