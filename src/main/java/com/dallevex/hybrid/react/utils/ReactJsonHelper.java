/*
 * Reads a string from a JSONObject and returns the given default, logging the exception, when the
 * name is missing or the read fails, including for a null object.
 */
package com.dallevex.hybrid.react.utils;

import com.dallevex.hybrid.react.ReactLog;

import org.json.JSONObject;

public final class ReactJsonHelper {

    private static final String TAG = "ReactJsonHelper";

    public static String getString(JSONObject jsonObject, String name, String defVal) {
        String result = defVal;
        try {
            result = jsonObject.getString(name);
        } catch (Exception e) {
            ReactLog.error(TAG, "%s", e);
        }
        return result;
    }

}
