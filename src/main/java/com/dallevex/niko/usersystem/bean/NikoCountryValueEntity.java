package com.dallevex.niko.usersystem.bean;

/**
 * A country's name in one language.
 */
public class NikoCountryValueEntity {

    private int langId;
    private String value;

    public int getLangId() {
        return langId;
    }

    public String getValue() {
        return value;
    }
}
