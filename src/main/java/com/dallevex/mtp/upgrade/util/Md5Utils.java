/*
 * Computes the MD5 of a file's contents and returns it as a lowercase hex string, streaming the
 * file through a DigestInputStream in 256 KB chunks. Failures and missing files give an empty
 * string instead of an exception.
 */
package com.dallevex.mtp.upgrade.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String encryptFileMD5(String filePath) {
        File file = new File(filePath);
        // Directories and missing paths return "" without opening anything.
        if (!file.isDirectory() && file.exists()) {
            return encryptFileMD5(file);
        }
        return "";
    }

    public static String encryptFileMD5(File file) {
        String fileMd5;
        DigestInputStream digestInputStream = null;
        FileInputStream fis = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            digestInputStream = new DigestInputStream(fis, md);
            byte[] buffer = new byte[256 * 1024];
            while (digestInputStream.read(buffer) > 0) ;
            md = digestInputStream.getMessageDigest();
            byte[] result = md.digest();
            fileMd5 = bytesToHexString(result);
        } catch (IOException | NoSuchAlgorithmException e) {
            // Read errors or a missing MD5 provider give "", the same value as a missing file, so
            // "" never matches a real digest.
            return "";
        } finally {
            try {
                if (digestInputStream != null) {
                    digestInputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileMd5;
    }

    public static String bytesToHexString(byte[] src) throws UnsupportedEncodingException {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null) {
            return "";
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            // Adding 0x100 forces three hex digits and dropping the first keeps two with zero
            // padding, e.g. byte 0x0A becomes 266, which is "10a", then "0a".
            String hv = Integer.toString(v + 0x100, 16).substring(1);
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


}
