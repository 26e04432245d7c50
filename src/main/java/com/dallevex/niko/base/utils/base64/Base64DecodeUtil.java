package com.dallevex.niko.base.utils.base64;

import com.dallevex.niko.base.utils.AESUtil;

/**
 * Encrypts and decrypts whole HTTP bodies with a key: AES, carried as Base64 text.
 */
public class Base64DecodeUtil {

    public static String encrypt(String content, String key) {
        return AESUtil.encode(key, content);
    }

    public static String decrypt(String content, String key) {
        return AESUtil.decode(key, content);
    }
}
