/*
 * Holds the language id and country code from before a language switch. Both are set by the
 * constructor and can be replaced through setters.
 */
package com.dallevex.niko.usersystem.event;

/**
 * 语言切换回调事件
 */
public class OnLanguageChangedEvent {

    private int oldLanguageId;
    private String oldCountryCode;

    public int getOldLanguageId() {
        return oldLanguageId;
    }

    public void setOldLanguageId(int oldLanguageId) {
        this.oldLanguageId = oldLanguageId;
    }

    /**
     * The countryCode argument is stored as oldCountryCode, so callers must pass the code from
     * before the switch.
     */
    public OnLanguageChangedEvent(int oldLanguageId, String countryCode) {
        this.oldLanguageId = oldLanguageId;
        this.oldCountryCode = countryCode;
    }

    public String getOldCountryCode() {
        return oldCountryCode;
    }

    public void setOldCountryCode(String oldCountryCode) {
        this.oldCountryCode = oldCountryCode;
    }
}
