package com.dallevex.niko.base.utils;

import com.duowan.ark.util.KLog;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of the HTTP request and response bodies, as Base64 text.
 */
public class AESUtil {

    private static final String TAG = "AESUtil";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** Encrypts the text with the key; null when the key is missing or encryption fails. */
    public static String encode(String key, String content) {
        if (key == null || content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return java.util.Base64.getEncoder().encodeToString(encrypted);
        } catch (Exception e) {
            KLog.error(TAG, e);
            return null;
        }
    }

    /** Decrypts Base64 text made by {@link #encode}; null when it can't be decrypted. */
    public static String decode(String key, String content) {
        if (key == null || content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] decrypted = cipher.doFinal(java.util.Base64.getMimeDecoder().decode(content));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            KLog.error(TAG, e);
            return null;
        }
    }
}
