/*
 * A request with key type 1 that bypasses BaseAccountRequest and builds its own map of six device
 * and locale fields, so none of the common keys such as version, bizToken or lcid are sent.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class EventTopicRequest extends BaseRequest {

    private String countryCode;
    private int platform;
    private int languageId;
    private String deviceId;
    private String sGuid;
    private boolean isServerCountryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSGuid() {
        return sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public boolean getIsServerCountryCode() {
        return isServerCountryCode;
    }

    public void setIsServerCountryCode(boolean isServerCountryCode) {
        this.isServerCountryCode = isServerCountryCode;
    }

    /**
     * Same key type value as the account requests, although this class does not share their base.
     */
    @Override
    public int getKeyType() {
        return 1;
    }

    /**
     * Builds a fresh map on each call and puts every field even when unset, so a missing deviceId
     * or sGuid goes out as null and unset ints as 0.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("platform",platform);
        params.put("languageId",languageId);
        params.put("deviceId",deviceId);
        params.put("countryCode",countryCode);
        params.put("sGuid",sGuid);
        params.put("isServerCountryCode",isServerCountryCode);

        return params;
    }
}
