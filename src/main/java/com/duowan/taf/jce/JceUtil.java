/*
 * Field helpers that keep equals and hashCode in step: both treat arrays by content, nested arrays
 * included.
 */
package com.duowan.taf.jce;

import java.util.Arrays;
import java.util.Objects;

/** equals, hashCode and compareTo helpers for struct fields; arrays compare by content. */
public final class JceUtil {

    private JceUtil() {
    }

    public static boolean equals(boolean a, boolean b) {
        return a == b;
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }

    public static boolean equals(double a, double b) {
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==.
        return Double.compare(a, b) == 0;
    }

    public static boolean equals(Object a, Object b) {
        if (a != null && b != null && a.getClass().isArray() && b.getClass().isArray()) {
            // Wrapping each side in a one-element array lets deepEquals compare any array type,
            // primitive or nested, by content: two byte[] {1, 2} are equal.
            return Arrays.deepEquals(new Object[] {a}, new Object[] {b});
        }
        return Objects.equals(a, b);
    }

    public static int hashCode(boolean b) {
        return b ? 1231 : 1237;
    }

    public static int hashCode(long n) {
        return Long.hashCode(n);
    }

    public static int hashCode(double n) {
        return Double.hashCode(n);
    }

    public static int hashCode(Object o) {
        if (o != null && o.getClass().isArray()) {
            return Arrays.deepHashCode(new Object[] {o});
        }
        return Objects.hashCode(o);
    }

    public static int compareTo(long a, long b) {
        return Long.compare(a, b);
    }
}
