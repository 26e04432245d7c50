/*
 * File helpers for copying, existence checks, deletion, recursive removal and MD5 hex digests of
 * strings, files and streams. Failures come back as return values (false or null) rather than
 * exceptions. copy and the File digest release their resources in finally blocks through close(),
 * which swallows IOExceptions from closing. The File digest opens a stream and hands it to the
 * stream digest, which reads to the end without closing it, so the stream stays owned by whoever
 * opened it.
 */
package com.dallevex.hybrid.react.utils;

import android.text.TextUtils;

import com.dallevex.hybrid.react.ReactLog;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class ReactIoUtils {

    private static final String TAG = "ReactIoUtils";

    /**
     * Chunk size for streamed hashing: 1024 * 100 = 102400 bytes per read.
     */
    private static final int MD5_FILE_BUF_LENGTH = 1024 * 100;

    private ReactIoUtils() {

    }

    /**
     * Copies by a channel transfer from offset 0 for the source's full size, and FileOutputStream
     * truncates an existing target first. Returns false for an empty path or any IOException, such
     * as a missing source.
     */
    public static boolean copy(String sourcePath, String targetPath) {
        if (TextUtils.isEmpty(sourcePath)
                || TextUtils.isEmpty(targetPath)) {
            return false;
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        File targetFile = new File(targetPath);
        File sourceFile = new File(sourcePath);
        try {
            // createNewFile runs only when the target is missing, and its result only decides
            // whether to log; opening the FileOutputStream below creates the file anyway.
            if (!targetFile.exists() && targetFile.createNewFile()){
                ReactLog.debug(TAG, "create file success");
            }
            inChannel = new FileInputStream(sourceFile).getChannel();
            outChannel = new FileOutputStream(targetFile).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            return true;
        } catch (IOException e) {
            //dont report
            ReactLog.error(TAG, "copy file failed");
        } finally {
            // Both channels are closed in finally so a failed transfer still releases them;
            // close() accepts the null left when opening failed.
            close(inChannel);
            close(outChannel);
        }
        return false;
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean exists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    public static boolean delete(String filePath) {
        File file = new File(filePath);
        // A missing file returns false without calling delete.
        return file.exists() && file.delete();
    }

    /**
     * Hashes the string's bytes in the platform default charset; null or empty input and any
     * digest failure give null.
     */
    public static String getMD5(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(src.getBytes());
            byte[] md5Digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder(32);
            for (byte digest : md5Digest) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, which
                // zero-pads each byte to two digits: 0x0a gives 266, then "10a", then "0a"; -1
                // masks to 255, gives "1ff", then "ff". Sixteen bytes yield 32 lowercase
                // characters.
                sb.append(Integer.toString((digest & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMD5(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            return getMD5(inputStream);
        } catch (Exception e) {
            return null;
        } finally {
            close(inputStream);
        }
    }

    /**
     * The stream is read to the end in MD5_FILE_BUF_LENGTH chunks and left open; a read error
     * returns null instead of a partial digest.
     */
    public static String getMD5(InputStream stream) {
        if (stream == null) {
            return null;
        }
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(stream);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder(32);
            byte[] buffer = new byte[MD5_FILE_BUF_LENGTH];
            int len;
            while ((len = bufferedInputStream.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            byte[] digestBytes = messageDigest.digest();
            for (byte digest : digestBytes) {
                sb.append(Integer.toString((digest & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. The first child that
     * can't be removed stops the walk with false, and children already deleted stay gone. A null
     * argument returns false.
     */
    static boolean removeFileOrDir(File fileOrDir) {
        if (fileOrDir == null) {
            return false;
        }
        if (fileOrDir.isDirectory()) {
            final String[] names = fileOrDir.list();
            if (names != null && names.length != 0) {
                for (String name : fileOrDir.list()) {
                    if (!removeFileOrDir(new File(fileOrDir, name))) {
                        return false;
                    }
                }
            }
        }
        return fileOrDir.delete();
    }
}
