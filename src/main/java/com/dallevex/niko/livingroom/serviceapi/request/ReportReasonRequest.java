/*
 * Sends its single parameter under the key "lang" and always reports key type 1.
 */
package com.dallevex.niko.livingroom.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the report reasons in the given language.
 */
public class ReportReasonRequest extends BaseRequest {

    private String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // A lang that was never set is put into the map as null.
        map.put("lang", lang);
        return map;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
