package com.dallevex.niko.base.utils.base64;

import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 (RFC 4648) of bytes and of UTF-8 text.
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    /** Decodes Base64 text to the UTF-8 string it holds. */
    public static String decode(String data) {
        return new String(java.util.Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
    }
}
