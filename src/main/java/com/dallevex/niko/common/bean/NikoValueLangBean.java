package com.dallevex.niko.common.bean;

import java.io.Serializable;

/**
 * A text in one language: the language's LCID and the text.
 */
public class NikoValueLangBean implements Serializable {

    private int langId;

    private String value;

    public int getLangId() {
        return langId;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
