/*
 * Hashes a string's UTF-8 bytes with SHA-1 and writes the 20-byte digest as hex.
 */
package com.dallevex.niko.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digests as 40 lowercase hex chars.
 */
public class SHA1Util {

    public static String SHA1(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each byte prints as its unsigned value in two digits, so -1 becomes "ff" and 20
                // bytes give 40 chars.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // A platform without SHA-1 gives "", so null comes back only for null input.
            return "";
        }
    }
}
