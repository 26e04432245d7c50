/*
 * Holds one default Gson for parsing and writing JSON, plus a second one with HTML escaping turned
 * off, built on first use. Gson instances are thread-safe, so both are shared by all callers.
 */
package com.dallevex.niko.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * One shared Gson for the app.
 */
public class GsonUtil {

    private static final Gson sGson = new Gson();

    /**
     * volatile so the double-checked creation below hands other threads a fully built instance.
     */
    private static volatile Gson sNoHtmlEscapingGson;

    public static Gson getInstance() {
        return sGson;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return sGson.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return sGson.toJson(src);
    }

    /**
     * Like {@link #toJson(Object)}, but keeps characters such as '<', '>', '=' and '&' as they are.
     */
    public static String toJsonByDisableHtmlEscaping(Object src) {
        // The check outside the lock skips locking once the instance exists; the check inside
        // stops two threads from both building it.
        if (sNoHtmlEscapingGson == null) {
            synchronized (GsonUtil.class) {
                if (sNoHtmlEscapingGson == null) {
                    sNoHtmlEscapingGson = new GsonBuilder().disableHtmlEscaping().create();
                }
            }
        }
        return sNoHtmlEscapingGson.toJson(src);
    }
}
