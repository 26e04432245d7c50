/*
 * Carries push-registration settings as private fields with accessors and writes all eleven of
 * them into the map that BaseAccountRequest.toMap builds. setParams runs after the common keys are
 * added, so its countryCode always replaces the region code the base class put there, even when
 * this field was never set and is null.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class BindPushRequest extends BaseAccountRequest {
    private String registrationId;
    private int platform;
    private int languageId;
    private String countryCode;
    private String deviceId;
    private String sGuid;
    private int sdk;
    private int osVersion;
    private boolean isServerCountryCode;
    private int appType;
    /**
     * An int, not a boolean; it stays 0 unless setIsDefault is called.
     */
    private int isDefault;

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


  /**
   * appType has a setter only; its value leaves the object solely through setParams.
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

    /**
     * Every key is written whatever its value, so unset ints go out as 0 and unset strings as
     * null.
     */
    @Override
    protected void setParams(Map<String, Object> params) {
        params.put("registrationId", registrationId);
        params.put("platform", platform);
        params.put("languageId", languageId);
        params.put("countryCode", countryCode);
        params.put("sdk",sdk);
        params.put("osVersion",osVersion);
        params.put("deviceId",deviceId);
        params.put("sGuid",sGuid);
        params.put("isServerCountryCode",isServerCountryCode);
        params.put("appType",appType);
        params.put("isDefault",isDefault);
    }
}
