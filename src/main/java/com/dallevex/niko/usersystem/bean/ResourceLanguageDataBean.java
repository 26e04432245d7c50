package com.dallevex.niko.usersystem.bean;

/**
 * A language the app's resources come in.
 */
public class ResourceLanguageDataBean {

    private int lcid;
    private String value;
    private String code;

    public int getLcid() {
        return lcid;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }
}
