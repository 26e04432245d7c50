package com.dallevex.mtp.utils.json;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson sGson = new Gson();

    public static String toJson(Object object) {
        return sGson.toJson(object);
    }

    /**
     * Like Gson.fromJson, but any failure is thrown to the caller.
     */
    public static <T> T parseJsonWithThrowable(String json, Class<? extends T> type) throws Throwable {
        return sGson.fromJson(json, type);
    }
}
