package com.dallevex.mtp.utils;

/**
 * Standard Base64 (RFC 4648) without line breaks.
 */
public class Base64 {

    public static String encodeToString(byte[] data) {
        if (data == null) {
            return null;
        }
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
