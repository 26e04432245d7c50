/*
 * True for a null string or one of length zero.
 */
package com.duowan.monitor.utility;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
