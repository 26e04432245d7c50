/*
 * Reads typed values from the JSON text HYMedia holds under omxRemoteConfig, parsing it again on
 * every call, so a changed config is seen at once. lookup walks slash-separated keys, and getInt
 * and getString convert the value found or fall back to the caller's default.
 */
package com.dallevex.sdk.live.utils;

import android.content.Context;

import com.dallevex.sdk.live.HYMedia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The remote OMX settings, a JSON object delivered in the SDK's dynamic config under
 * "omxRemoteConfig". Items are named by paths such as "params/omxDefaultOpenRate2"; a missing
 * item gives the caller's default.
 */
public class OMXRemoteConfig {
    private static final String CONFIG_KEY = "omxRemoteConfig";
    private static OMXRemoteConfig sInstance;

    private OMXRemoteConfig() {
    }

    /**
     * context is not used; the single instance is made on first call under the class lock.
     */
    public static synchronized OMXRemoteConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OMXRemoteConfig();
        }
        return sInstance;
    }

    private Object lookup(String path) {
        String json = HYMedia.getInstance().getSdkConfig(CONFIG_KEY);
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            Object node = new JSONObject(json);
            // Example: for "params/rate" the root's "params" member is taken, then its "rate". If
            // "params" is missing or is not an object, the next step returns null.
            for (String part : path.split("/")) {
                if (!(node instanceof JSONObject)) {
                    return null;
                }
                node = ((JSONObject) node).opt(part);
            }
            return node;
        } catch (JSONException e) {
            YCLog.error("OMXRemoteConfig", "bad config: " + e.getMessage());
            return null;
        }
    }

    public int getInt(String path, int defValue) {
        Object value = lookup(path);
        if (value instanceof Number) {
            // Numbers are cut down by intValue, so 2.9 gives 2. Numeric strings are parsed after
            // trimming spaces.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public String getString(String path, String defValue) {
        Object value = lookup(path);
        // Non-string values come back as their text, so a nested object gives its JSON.
        return value == null || value == JSONObject.NULL ? defValue : String.valueOf(value);
    }
}
