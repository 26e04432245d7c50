/*
 * Null-safe test for an empty string; whitespace counts as content.
 */
package com.dallevex.sdk.live.utils;

public class StringUtils {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
