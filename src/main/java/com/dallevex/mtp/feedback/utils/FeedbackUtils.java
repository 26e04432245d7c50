/*
 * Helpers for the feedback log upload: JSON parsing through one shared Gson, app version lookups
 * cached in static fields, accessors that forward identity and directory settings from the
 * FeedbackTransfer init callback, zipping a set of files into one archive, an MD5 hex digest of a
 * file, and the check that decides whether a server log-collection push applies to this device.
 * The accessors read the callback on every call, so FeedbackTransfer must already hold a non-null
 * init callback and init info before any of them is used.
 */
package com.dallevex.mtp.feedback.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.feedback.protocol.rsp.CollectLogPushMsg;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FeedbackUtils {

    /**
     * One Gson instance is reused by every fromJson call instead of building one per parse.
     */
    private static final Gson sGson = new Gson();
    /**
     * -1 marks "not loaded yet"; it is replaced only after a successful package lookup.
     */
    private static int sVersionCode = -1;
    /**
     * An empty string marks "not loaded yet", so a lookup that fails or yields an empty name is
     * retried on the next call.
     */
    private static String sVersionName = "";

    public static <T> T fromJson(String content, Type cls) throws JsonSyntaxException {
        return sGson.fromJson(content, cls);
    }

    public static String getVersionCode() {
        if (sVersionCode != -1) {
            return sVersionCode + "";
        }
        String pkName = MTPApi.CONTEXT.getApplication().getPackageName();
        int versionCode;
        try {
            versionCode = MTPApi.CONTEXT.getApplication().getPackageManager()
                    .getPackageInfo(pkName, 0).versionCode;
            sVersionCode = versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback "1" is returned but not cached, because sVersionCode stays -1 and the
            // next call queries the package manager again.
            versionCode = 1;
        }
        return versionCode + "";
    }

    public static String getVersionName() {
        if (!TextUtils.isEmpty(sVersionName)) {
            return sVersionName;
        }
        try {
            String pkName = MTPApi.CONTEXT.getApplication().getPackageName();
            sVersionName = MTPApi.CONTEXT.getApplication().getPackageManager().getPackageInfo(pkName,
                    0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sVersionName;
    }

    public static String getUid() {
        return FeedbackTransfer.getInstance().getInitCallback().getUid() + "";
    }

    public static String getDeviceId() {
        return FeedbackTransfer.getInstance().getInitCallback().getDeviceId();
    }

    public static String getAppId() {
        return FeedbackTransfer.getInstance().getInitCallback().getInitInfo().appId;
    }

    public static String getCrashDirectory() {
        return FeedbackTransfer.getInstance().getInitCallback().getInitInfo().crashDirectory;
    }

    public static String getLogDirectory() {
        return FeedbackTransfer.getInstance().getInitCallback().getInitInfo().logDirectory;
    }

    public static String getLogNamePrefix() {
        return FeedbackTransfer.getInstance().getInitCallback().getInitInfo().logNamePrefix;
    }

    public static String getLogNameSuffix() {
        return FeedbackTransfer.getInstance().getInitCallback().getInitInfo().logNameSuffix;
    }

    public static String getDeviceType() {
        return FeedbackTransfer.getInstance().getInitCallback().getInitInfo().deviceType;
    }

    /**
     * 压缩日志文件
     *
     * @param files   已选择的文件
     * @param zipPath 压缩文件的路径
     * @return 压缩成功返回压缩文件，失败返回null，不会抛出异常
     */
    public static File zipFiles(Collection<File> files, String zipPath) {
        // A null or empty collection or a null path returns null before anything is touched on
        // disk.
        if (files == null || files.size() <= 0 || zipPath == null) {
            return null;
        }
        FileInputStream in = null;
        // One 32 KB buffer is reused for every file copied into the archive.
        final int bufferSize = 32 * 1024;
        byte[] data = new byte[bufferSize];
        File zipFile = null;
        ZipOutputStream zos = null;
        try {
            MTPApi.LOGGER.verbose("feedback", "zipPath = " + zipPath);
            zipFile = new File(zipPath);
            // Any earlier archive at the same path is deleted and recreated, so the result holds
            // only the files passed in this call.
            if (zipFile.exists()) {
                if (!zipFile.delete()) {
                    MTPApi.LOGGER.error("can not delete a exists file : " + zipPath);
                    return null;
                }
            }
            if (!zipFile.createNewFile()) {
                MTPApi.LOGGER.error("can not create a new zip file : " + zipPath);
                return null;
            }
            zos = new ZipOutputStream(new FileOutputStream(zipPath));
            for (File f : files) {
                // Null or missing files are skipped silently, so the archive can hold fewer
                // entries than the collection.
                if (f == null || !f.exists()) {
                    continue;
                }
                in = null;
                try {
                    in = new FileInputStream(f);
                    // Entries are named by the bare file name, so the archive is flat and
                    // directory paths are dropped.
                    zos.putNextEntry(new ZipEntry(f.getName()));
                    int c;
                    while ((c = in.read(data)) > 0) {
                        zos.write(data, 0, c);
                    }
                } catch (Exception e) {
                    // A failure on one file is logged and that file is skipped; the loop goes on
                    // with the remaining files.
                    MTPApi.LOGGER.error("feedback", "compress logs file error msg=" + e.toString());
                } finally {
                    close(in);
                }
            }
            // putNextEntry closes the previous entry by itself, so only the last entry still needs
            // closing here.
            zos.closeEntry();
            zos.close();
            return zipFile;
        } catch (Exception e) {
            MTPApi.LOGGER.error("feedback", "compress logs file error = " + e.getMessage());
            return null;
        }
    }

    /**
     * Null elements are skipped and IOExceptions from close are swallowed, so closing never
     * throws.
     */
    private static void close(Closeable... cs) {
        if (cs == null) {
            return;
        }
        int len = cs.length;
        for (int i = 0; i < len; i++) {
            if (cs[i] == null) {
                continue;
            }
            Closeable s = cs[i];
            try {
                s.close();
            } catch (IOException ignore) {
            }
        }
    }

    public static String bytesToHexString(byte[] src) throws UnsupportedEncodingException {

        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null) {
            return stringBuilder.toString();
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            // Adding 256 forces three hex digits, and dropping the first leaves a zero-padded
            // pair: byte 0x0A gives 10 + 256 = 266, "10a", then "0a".
            String hv = Integer.toString(v + 256, 16).substring(1);
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the lowercase hex MD5 of the file's contents (32 characters), or an empty string
     * when the file cannot be read or MD5 is unavailable.
     */
    public static String encryptFileMD5(File file) {
        String result = "";
        DigestInputStream digestInputStream = null;
        FileInputStream in = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            in = new FileInputStream(file);
            digestInputStream = new DigestInputStream(in, md);

            byte[] buffer = new byte[1024 * 256];
            // The loop body is empty because reading through the DigestInputStream already feeds
            // every byte into the digest.
            while (digestInputStream.read(buffer) > 0) {
            }

            // getMessageDigest hands back the same MessageDigest that was updated while reading,
            // and digest() then finishes the hash.
            md = digestInputStream.getMessageDigest();
            byte[] resultByteArray = md.digest();

            result = FeedbackUtils.bytesToHexString(resultByteArray);
        } catch (IOException | NoSuchAlgorithmException e) {
        } finally {
            if (digestInputStream != null) {
                try {
                    digestInputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns the default for null, empty or unparsable text, for example "12x" or "abc".
     */
    public static long safelyParseLong(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            try {
                return Long.valueOf(value);
            } catch (Exception e) {
                return (long) defaultValue;
            }
        }
    }

    /**
     * A push applies only when its deadline has not passed, it targets Android, and its app
     * version is empty (any version) or matches this app's version name, ignoring case.
     */
    public static boolean isNeedUploadLog(CollectLogPushMsg.Detail detail) {
        if (detail == null) {
            return false;
        }

        boolean isInTime = System.currentTimeMillis() <= detail.getLogDeadlineTime();

        boolean isAndroid = detail.isAndroidDevice();

        boolean isMatchVersion = TextUtils.isEmpty(detail.getAppVersion())
                || getVersionName().equalsIgnoreCase(detail.getAppVersion());

        return isInTime && isAndroid && isMatchVersion;
    }

    public static String getServerGMUrl() {
        // The international host is chosen when the callback reports isInter, otherwise the main
        // host.
        return FeedbackTransfer.getInstance().getInitCallback().isInter() ? "https://ffilelogapp.intl.example"
                : "https://ffilelogapp.main.example";
    }

    public static String getServerAnalyzeUrl() {
        // Picks the analyze upload host by the same isInter flag as getServerGMUrl.
        return FeedbackTransfer.getInstance().getInitCallback().isInter() ? "https://ffilelogupload-an.intl.example"
                : "https://ffilelogupload-an.main.example";
    }
}
