/*
 * Computes MD5 digests as hex strings, either of a string's bytes or of a file's contents. Both
 * file methods read the file in chunks; on failure one returns an empty string and the other
 * returns null.
 */
package com.dallevex.niko.base.utils;

import com.duowan.ark.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * Returns lowercase hex built from the platform default charset, or an empty string on
     * NoSuchAlgorithmException; a null str throws.
     */
    public static String MD5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] b = md5.digest();

            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Bytes are signed, so negatives get 256 added: -1 becomes 255 and is written as
                // ff. Values under 16 get a leading 0, so 10 becomes 0a.
                i = b[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 获取文件的md5码
     */
    public static String md5FormFile(File f) {
        StringBuilder buffer = new StringBuilder();
        DigestInputStream dis = null;

        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            dis = new DigestInputStream(new FileInputStream(f), instance);
            byte[] readBuffer = new byte[8192];

            // Each read also feeds the bytes to the digest, so draining the stream hashes the
            // whole file.
            while (dis.read(readBuffer) > 0) {
                ;
            }

            byte[] digest = dis.getMessageDigest().digest();

            for (int i = 0; i < digest.length; i++) {
                // Each byte becomes two hex digits, high nibble then low: 0xAB gives a then b,
                // which is upper-cased to AB at the end.
                buffer.append(Integer.toHexString((digest[i] & 0xf0) >> 4));
                buffer.append(Integer.toHexString(digest[i] & 0xf));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }

        }

        // A failure before the digest leaves the buffer empty, so errors yield an empty string.
        return buffer.length() == 0 ? "" : buffer.toString().toUpperCase();
    }

    /**
     * 获取文件的md5码
     */
    public static String md5FormFile2(File f) {
        FileInputStream fis = null;
        byte[] buffer = new byte[1024];
        try {
            // Returns uppercase hex, or null on any exception.
            MessageDigest instance = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(f);
            int length = -1;
            while ((length = fis.read(buffer, 0, 1024)) != -1) {
                instance.update(buffer, 0, length);
            }
            byte[] bytes = instance.digest();
            return bytesToHexString(bytes);//把生成的hash值变成16进制的字符串
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            IOUtils.close(fis);
        }
    }

    /**
     * 将生成的hash值转换成一串16进制数字的字符串
     */
    private static String bytesToHexString(byte[] src) {
        // Null or empty input gives an empty string. Otherwise each byte is masked to 0-255 and
        // padded to two uppercase hex digits.
        if (src == null || src.length <= 0) {
            return "";
        }
        StringBuilder buf = new StringBuilder();
        int tmp;
        for (int i = 0; i < src.length; i++) {
            tmp = src[i] & 0xFF;
            if (tmp < 16) {
                buf.append(0);
            }
            buf.append(Integer.toHexString(tmp));
        }
        return buf.toString().toUpperCase();
    }
}
