/*
 * File helpers built on java.io and Android storage: path checks, storage folders, Uri-to-path
 * lookup through MediaStore, recursive delete, copying, reading text, writing streams with an
 * optional MD5, and unzipping. Every byte copy runs through the private copy loop, which can feed
 * a MessageDigest so the hash is built while writing. Writers create missing parent folders first.
 * The stream writer closes the input it is given and deletes a half-written file on failure. I/O
 * errors are logged and returned as null, false or -1.
 */
package com.dallevex.niko.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.BaseApplication;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers: existence checks, copying, reading, writing streams to disk and unzipping.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    public static boolean isFileExists(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    public static boolean isDirExists(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isDirectory();
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getCacheDir() {
        Context context = BaseApplication.sContext;
        File dir = context.getExternalCacheDir();
        // The external cache dir is null while shared storage is unavailable, so the internal
        // cache dir is used instead.
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getPublicDirectoryFile(String type) {
        return Environment.getExternalStoragePublicDirectory(type);
    }

    public static File getExternalFilesDir(String type) {
        return BaseApplication.sContext.getExternalFilesDir(type);
    }

    public static long getFileLength(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    /**
     * The file system path of a file or media content Uri; null when it has none.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme is read as a bare path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // For content Uris the provider is asked for the DATA column. A provider without that
        // column is caught, and an empty cursor falls through; both give null. try-with-resources
        // closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            KLog.error(TAG, e);
        }
        return null;
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static void delFolder(String folderPath) {
        if (folderPath == null) {
            return;
        }
        deleteRecursively(new File(folderPath));
    }

    private static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // Children are removed first because File.delete fails on a non-empty directory;
            // listFiles gives null on an I/O error, and that case is skipped.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        // The result is ignored, so anything that can't be removed stays in place silently, and so
        // do the folders above it.
        file.delete();
    }

    /**
     * Copies src to dest; returns 0 on success, -1 on failure.
     */
    public static int copyFile(File src, File dest) {
        if (src == null || !src.exists() || dest == null) {
            return -1;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored; if it fails, opening dest throws and the method
            // returns -1.
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out, null);
            return 0;
        } catch (IOException e) {
            KLog.error(TAG, e);
            return -1;
        }
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it; null on failure.
     */
    public static String readFile(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
        } catch (IOException e) {
            KLog.error(TAG, e);
            return null;
        }
        return sb.toString();
    }

    /**
     * Writes the stream to the path, creating its folder; returns whether it succeeded.
     */
    public static boolean writeFileSdcard(InputStream inputStream, String path) {
        return writeStream(inputStream, path, null);
    }

    /**
     * Writes the stream to the path and returns the MD5 of what was written (32 lowercase hex
     * chars); null when writing failed.
     */
    public static String writeFileWithMd5(InputStream inputStream, String path) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            KLog.error(TAG, e);
            return null;
        }
        // On a failed write the partly filled digest is dropped and null is returned.
        if (!writeStream(inputStream, path, digest)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // %02x prints a byte as its unsigned value in two digits, so -1 becomes "ff"; the 16
            // digest bytes give 32 chars.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static boolean writeStream(InputStream inputStream, String path, MessageDigest digest) {
        if (inputStream == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The output stream is closed before the catch and finally blocks run, so the delete below
        // works on a closed file.
        try (OutputStream out = new FileOutputStream(file)) {
            copy(inputStream, out, digest);
            return true;
        } catch (IOException e) {
            KLog.error(TAG, e);
            // Removes the half-written file so no truncated copy is left behind.
            file.delete();
            return false;
        } finally {
            // Runs on success too: the caller's input stream is always closed and can't be reused.
            closeIO(inputStream);
        }
    }

    private static void copy(InputStream in, OutputStream out, MessageDigest digest) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        // The loop closes neither stream; the callers own them.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
            if (digest != null) {
                // Hashes exactly the bytes just written, so the MD5 matches the file on disk.
                digest.update(buffer, 0, len);
            }
        }
        out.flush();
    }

    /**
     * Unzips "dir/name.zip" into the folder "dir/name".
     */
    public static boolean unZipFile(String zipPath) {
        return unZipFile2(zipPath).first;
    }

    /**
     * Like {@link #unZipFile(String)}, also giving the folder unzipped into.
     */
    public static Pair<Boolean, String> unZipFile2(String zipPath) {
        int dot = zipPath.lastIndexOf('.');
        // Cuts at the last dot: "/sdcard/a/pack.zip" gives "/sdcard/a/pack". With no dot after
        // index 0, "_unzip" is appended, so the folder never has the same path as the zip.
        String outDir = dot > 0 ? zipPath.substring(0, dot) : zipPath + "_unzip";
        File out = new File(outDir);
        // An existing folder is reused, and its files are overwritten by entries with the same
        // name.
        if (!out.exists() && !out.mkdirs()) {
            return new Pair<>(false, outDir);
        }
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            // The trailing separator stops a sibling such as "/a/pack2" from passing the
            // startsWith check for "/a/pack".
            String canonicalOut = out.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File target = new File(out, entry.getName());
                // Entries that would land outside the folder ("../") are refused.
                if (!target.getCanonicalPath().startsWith(canonicalOut)) {
                    // Files written before the refused entry are left in the folder.
                    return new Pair<>(false, outDir);
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (OutputStream os = new FileOutputStream(target)) {
                        // ZipInputStream reports end of stream at the end of the current entry, so
                        // this copies only that entry. The inner try closes only the file, not the
                        // zip stream.
                        copy(zis, os, null);
                    }
                }
                zis.closeEntry();
            }
            return new Pair<>(true, outDir);
        } catch (IOException e) {
            KLog.error(TAG, e);
            return new Pair<>(false, outDir);
        }
    }

    public static void closeIO(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // A null argument is ignored, and an error while closing is logged rather than thrown.
            KLog.error(TAG, e);
        }
    }
}
