/*
 * Static file helpers: a whole-file MD5 hash, an MD5 hash of a byte range, a file copy, and
 * splitting a path into its name and extension. Both MD5 methods return 32 lowercase hex
 * characters, but they report failure differently: getFileMD5 returns null, or throws a
 * RuntimeException on a read error, while getFileChunkMd5 returns "". Callers must check for the
 * right value.
 */
package com.dallevex.sdk.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    private static final String TAG = "FileUtils";
    /**
     * Upper bound on bytes read per pass in getFileChunkMd5.
     */
    private static final int MAX_CHUNK_SIZE = 8192;//定义最大的读出字节数

    /**
     * 获取文件的MD5
     *
     * @param file 文件
     * @return 文件的MD5
     */
    public static String getFileMD5(File file) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Null, not "", marks failure in this method.
            return null;
        }

        InputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }

        byte[] buffer = new byte[8192];
        int len;
        try {
            while ((len = inputStream.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            byte[] md5 = digest.digest();
            // BigInteger drops leading zero bytes, so the hex text can be shorter than 32
            // characters. "%32s" pads it on the left with spaces, which are then turned into
            // zeros.
            return String.format("%32s", new BigInteger(1, md5).toString(16))
                    .replace(' ', '0');
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 计算文件分块md5摘要
     *
     * @param file   文件
     * @param mbegin 文件开始位置
     * @param len    分块长度
     * @return 分块文件md5摘要
     */
    public static String getFileChunkMd5(File file, long mbegin, int len) {
        RandomAccessFile raf = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            if (null == file) return "";//判断文件为不为空
            if (!file.exists()) return "";
            raf = new RandomAccessFile(file, "r");//创建RandomAccessFile对象

            String md5;
            int bufferLen = MAX_CHUNK_SIZE;//每次循环应该读入的字节数
            // A range that fits in one buffer is read in a single pass of exactly len bytes.
            if (len <= MAX_CHUNK_SIZE) {
                bufferLen = len;
            }
            // Number of passes, rounded up. For len 20000 it is 2 + 1 = 3; the first two passes
            // read 8192 bytes each and the last reads 20000 - 16384 = 3616.
            int count = len / MAX_CHUNK_SIZE + ((len % MAX_CHUNK_SIZE == 0) ? 0 : 1);//循环次数
            // Only len 0 reaches here (for non-negative len), giving one empty pass and the MD5 of
            // no bytes.
            if (count == 0) {
                bufferLen = len;
                count = 1;
            }

            for (int i = 0; i < count; i++) {
                //最后一次循环只读取剩余的字节数
                if (i == (count - 1)) {
                    bufferLen = len - (i * MAX_CHUNK_SIZE);
                }
                byte[] buf = new byte[bufferLen];
                // Each pass seeks to the running offset, so passes cover consecutive bytes
                // starting at the mbegin given by the caller.
                raf.seek(mbegin);

                int len1;
                if ((len1 = raf.read(buf)) != -1) {
                    messageDigest.update(buf, 0, len1);
                }

                mbegin += bufferLen;
            }
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            md5 = bi.toString(16);
            while (md5.length() < 32) md5 = "0" + md5;
            return md5;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 复制文件
     *
     * @param src  被复制的文件
     * @param dest 目标文件
     * @throws IOException
     */
    public static void copy(File src, File dest) throws IOException {
        // Overwrites or creates dest, copying 1 KB at a time.
        InputStream is = new FileInputStream(src);
        OutputStream os = new FileOutputStream(dest);

        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) > 0) {
            os.write(buffer, 0, len);
        }

        is.close();
        os.close();
    }

    public static String getNameFromPath(String path) {
        // Only "/" counts as a separator. "/sdcard/v.mp4" gives "v.mp4", and a path with no slash
        // gives "".
        int last = path.lastIndexOf("/");
        String name = "";
        if (last != -1) {
            name = path.substring(last + 1);
        }

        return name;
    }

    /**
     * 获取文件的后缀
     *
     * @param fileName 文件路径
     * @return 不包含小数点的后缀
     */
    public static String getSuffix(String fileName) {
        // Uses the last dot, so "v.tar.gz" gives "gz"; a name with no dot gives "".
        int last = fileName.lastIndexOf(".");
        String suffix = "";
        if (last != -1) {
            suffix = fileName.substring(last + 1);
        }
        return suffix;
    }
}
