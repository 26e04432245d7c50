/*
 * Treats null and empty alike, so callers need one check instead of two; a string of only spaces
 * counts as not empty.
 */
package com.dallevex.mtp.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Small helpers for null-or-empty checks.
 */
public class FP {

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }
}
