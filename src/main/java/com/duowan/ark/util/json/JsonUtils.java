/*
 * Serializes and parses JSON with one static Gson shared by every caller. The parseJson forms log
 * a failure and return null, while parseJsonWithThrowable lets Gson's exception reach the caller.
 */
package com.duowan.ark.util.json;

import com.duowan.ark.util.KLog;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through one shared Gson.
 */
public class JsonUtils {

    private static final String TAG = "JsonUtils";
    private static final Gson sGson = new Gson();

    public static String toJson(Object o) {
        return sGson.toJson(o);
    }

    /**
     * Null when the text is null or does not parse.
     */
    public static <T> T parseJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return sGson.fromJson(json, type);
        } catch (Exception e) {
            KLog.error(TAG, "parseJson %s: %s", type, e);
            return null;
        }
    }

    /**
     * Takes a Type, so generic targets such as a list of some class, described for example by
     * Gson's TypeToken, can be parsed.
     */
    public static <T> T parseJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return sGson.fromJson(json, type);
        } catch (Exception e) {
            KLog.error(TAG, "parseJson %s: %s", type, e);
            return null;
        }
    }

    public static <T> T parseJsonWithThrowable(String json, Class<T> type) throws Throwable {
        return sGson.fromJson(json, type);
    }
}
