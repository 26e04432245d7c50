/*
 * A holder with setters only: each fact is set one at a time and the object is read out whole when
 * it becomes JSON. The field names may therefore be the keys a page reads, so renaming a field can
 * change what the page receives.
 */
package com.dallevex.niko.common.bean;

/**
 * The app and user facts handed to web pages as JSON.
 */
public class H5UserInfo {

    /**
     * A field never set stays null if it is a string and 0 if it is a number.
     */
    private String appVersion;
    /**
     * This is the only version value held as an int; the other version fields are strings.
     */
    private int jsApiVersion;
    private String appId;
    private String version;
    private String lang;
    private String clang;
    private String country;
    private String devicesId;
    private String sUDBDeviceId;
    private String sDID;
    private String bizToken;
    /**
     * uid and udbUserId are two separate longs, each with its own setter.
     */
    private long uid;
    private long udbUserId;
    private String nickName;
    private String avatarUrl;
    private long birthday;
    private int sex;
    private String mobileMask;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setJsApiVersion(int jsApiVersion) {
        this.jsApiVersion = jsApiVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setClang(String clang) {
        this.clang = clang;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDevicesId(String devicesId) {
        this.devicesId = devicesId;
    }

    /**
     * The setter is named for the field with its lowercase leading s kept, in the same way as
     * setsDID below.
     */
    public void setsUDBDeviceId(String sUDBDeviceId) {
        this.sUDBDeviceId = sUDBDeviceId;
    }

    public void setsDID(String sDID) {
        this.sDID = sDID;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUdbUserId(long udbUserId) {
        this.udbUserId = udbUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setMobileMask(String mobileMask) {
        this.mobileMask = mobileMask;
    }
}
