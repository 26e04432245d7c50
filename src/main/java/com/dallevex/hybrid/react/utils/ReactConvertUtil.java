package com.dallevex.hybrid.react.utils;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

import java.util.Map;

/**
 * Converts values handed over from JavaScript into plain Java values.
 */
public final class ReactConvertUtil {

    private ReactConvertUtil() {
    }

    /**
     * Nested maps and arrays become HashMaps and ArrayLists; numbers come as Double. A null map
     * gives null.
     */
    @Nullable
    public static Map<String, Object> toMap(@Nullable ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        return readableMap.toHashMap();
    }
}
