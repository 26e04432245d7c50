/*
 * Null-tolerant string checks: an emptiness test that counts null as empty, and an equality test
 * that accepts nulls.
 */
package com.duowan.ark.util;

public class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
