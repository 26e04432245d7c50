/*
 * Parses decimal int and long text after trimming the whitespace around it, and returns the
 * caller's default for null, non-numeric or out-of-range text. For example, " 42 " gives 42, and
 * "9999999999" read as an int gives the default.
 */
package com.duowan.ark.util;

/**
 * Number parsing that gives a default instead of throwing.
 */
public class DecimalUtils {

    public static int safelyParseInt(String s, int defValue) {
        if (s == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long safelyParseLong(String s, long defValue) {
        if (s == null) {
            return defValue;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
