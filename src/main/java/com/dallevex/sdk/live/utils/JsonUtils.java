/*
 * Turns JSON text into an object of a given class with one shared Gson, mapping bad input to null.
 */
package com.dallevex.sdk.live.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {
    private static final Gson sGson = new Gson();

    /**
     * Returns null for an empty or malformed string.
     */
    public static <T> T parseJson(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return sGson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            // A parse error is logged and, like empty input, gives null.
            YCLog.error("JsonUtils", "parseJson failed: " + e.getMessage());
            return null;
        }
    }
}
