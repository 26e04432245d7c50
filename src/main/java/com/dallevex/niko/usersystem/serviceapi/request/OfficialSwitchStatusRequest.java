/*
 * Request built on BaseRequest that sends a switch status together with device, push registration,
 * user and region details, including an older language id and country code alongside the current
 * ones. Callers fill it through setters, then toMap copies each of the fourteen fields into a new
 * HashMap keyed by the field's own name, and getKeyType returns 1. Nothing is validated: unset
 * ints go out as 0, unset strings as null and the boolean as false.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class OfficialSwitchStatusRequest extends BaseRequest {
    /**
     * These are sent under the "old" keys next to languageId and countryCode; the class sets no
     * relation between the two pairs.
     */
    private int oldLanguageId;
    private String oldCountryCode;
    private int switchStatus;
    private long udbUserId;
    private String deviceId;
    private String registrationId;
    private int sdk;
    private int platform;
    private int languageId;
    private String countryCode;
    private String sGuid;
    /**
     * It is boxed to Boolean when put into the map, so the entry always holds true or false and
     * never null.
     */
    private boolean isServerCountryCode;
    private int appType;
    private int isDefault;

    public int getOldLanguageId() {
        return oldLanguageId;
    }

    public void setOldLanguageId(int oldLanguageId) {
        this.oldLanguageId = oldLanguageId;
    }

    public String getOldCountryCode() {
        return oldCountryCode;
    }

    public void setOldCountryCode(String oldCountryCode) {
        this.oldCountryCode = oldCountryCode;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public long getUdbUserId() {
        return udbUserId;
    }

    public void setUdbUserId(long udbUserId) {
        this.udbUserId = udbUserId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public int getSdk() {
        return sdk;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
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

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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
     * appType has a setter but no getter, and toMap is the only place that reads it.
     */
    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public Map<String, Object> toMap() {
        // Each call builds a fresh HashMap, so later setter calls change only maps built
        // afterwards, and earlier results stay as they were.
        Map<String, Object> maps = new HashMap<>();
        maps.put("switchStatus", switchStatus);
        maps.put("udbUserId", udbUserId);
        maps.put("deviceId", deviceId);
        maps.put("registrationId", registrationId);
        maps.put("sdk", sdk);
        maps.put("platform", platform);
        maps.put("languageId", languageId);
        maps.put("countryCode", countryCode);
        maps.put("oldLanguageId", oldLanguageId);
        maps.put("oldCountryCode", oldCountryCode);
        maps.put("sGuid", sGuid);
        maps.put("isServerCountryCode", isServerCountryCode);
        maps.put("appType", appType);
        maps.put("isDefault", isDefault);
        return maps;
    }


    @Override
    public int getKeyType() {
        return 1;
    }
}
