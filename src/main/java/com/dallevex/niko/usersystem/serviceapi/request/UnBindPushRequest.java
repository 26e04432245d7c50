/*
 * Request built on BaseRequest that sends device, OS, push registration, user and region details.
 * Callers fill it through setters; toMap then copies all ten fields into a new HashMap under keys
 * equal to the field names, and getKeyType returns 1. No field is checked, so unset strings go out
 * as null, ints as 0 and the flag as false.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class UnBindPushRequest extends BaseRequest {
    private int sdk;
    /**
     * Kept as an int and sent as it stands; toMap does no conversion.
     */
    private int osVersion;
    private String deviceId;
    private String countryCode;
    private long udbUserId;
    private String registrationId;
    private int platform;
    private int languageId;
    private String sGuid;
    /**
     * It is autoboxed when put, so the map always holds true or false for it.
     */
    private boolean isServerCountryCode;


    public int getSdk() {
        return sdk;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public long getUdbUserId() {
        return udbUserId;
    }

    public void setUdbUserId(long udbUserId) {
        this.udbUserId = udbUserId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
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
    @Override
    public Map<String, Object> toMap() {
        // Each call builds a new map, so changes made through setters afterwards reach only maps
        // built later. The map does not keep the insertion order shown here, because HashMap keeps
        // no order.
        Map<String, Object> maps = new HashMap<>();
        maps.put("registrationId", registrationId);
        maps.put("platform", platform);
        maps.put("languageId", languageId);
        maps.put("udbUserId", udbUserId);
        maps.put("countryCode", countryCode);
        maps.put("sdk", sdk);
        maps.put("osVersion", osVersion);
        maps.put("deviceId", deviceId);
        maps.put("sGuid", sGuid);
        maps.put("isServerCountryCode", isServerCountryCode);
        return maps;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
