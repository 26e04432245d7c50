/*
 * Stores and loads Cache.Entry objects as small binary files, one per key, named by a hash of the
 * key. getCache and setCache share the class lock, so a read never overlaps a write made through
 * them. setDiscCacheAsync hands a write to sCacheHandlerExecutor instead of doing it on the
 * caller's thread. fileOf resolves each key to its file, and md5 builds the file name.
 */
package com.duowan.ark.http;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.HandlerExecutor;
import com.duowan.ark.util.IOUtils;
import com.duowan.ark.util.KLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * The file cache of responses: one file per key in the given directory (or the app's cache
 * directory), each holding the entry's ttl, softTtl and data.
 */
public class HttpFunctionEntry {

    private static final String TAG = "HttpFunctionEntry";
    /**
     * Subdirectory of the app's cache directory, used when the caller gives no directory.
     */
    private static final String DEFAULT_DIR = "http_function";

    /**
     * Runs all file-cache work in order, off the caller's thread.
     */
    public static final HandlerExecutor sCacheHandlerExecutor = new HandlerExecutor("http_function_cache");

    /**
     * The entry stored under the key, or null if none is.
     */
    public static synchronized Cache.Entry getCache(String dir, String key) {
        File file = fileOf(dir, key);
        // A null key, no base directory, or nothing stored yet all read as a miss.
        if (file == null || !file.isFile()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            Cache.Entry entry = new Cache.Entry();
            // Fields are read in the order setCache writes them: an 8-byte ttl, an 8-byte softTtl,
            // a 4-byte data length, then the data bytes.
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            // The stored length sizes the buffer; readFully throws EOFException if the file holds
            // fewer bytes, and that lands in the catch below.
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            KLog.error(TAG, "read cache %s: %s", key, e);
            // A file that cannot be read whole is removed, so later reads miss cleanly instead of
            // failing again.
            file.delete();
            return null;
        } finally {
            IOUtils.closeSilent(in);
        }
    }

    /**
     * Writes the entry now; a null entry removes what is stored under the key.
     */
    public static synchronized void setCache(String dir, String key, Cache.Entry entry) {
        File file = fileOf(dir, key);
        if (file == null) {
            return;
        }
        // A null entry or null data deletes the file, so a stored file always has a data section.
        if (entry == null || entry.data == null) {
            file.delete();
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        DataOutputStream out = null;
        try {
            // FileOutputStream truncates any earlier file, so the new entry replaces the old one
            // in place.
            out = new DataOutputStream(new FileOutputStream(file));
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            KLog.error(TAG, "write cache %s: %s", key, e);
            // The stream is closed before the delete so the handle is released, and out is nulled
            // so the finally block does not close it twice.
            IOUtils.closeSilent(out);
            out = null;
            file.delete();
        } finally {
            IOUtils.closeSilent(out);
        }
    }

    public static void setDiscCacheAsync(final String dir, final String key, final Cache.Entry entry) {
        // The entry is captured by reference, so whatever it holds when the task runs is what gets
        // written.
        sCacheHandlerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                setCache(dir, key, entry);
            }
        });
    }

    private static File fileOf(String dir, String key) {
        if (key == null) {
            return null;
        }
        File base;
        if (dir != null) {
            base = new File(dir);
        } else if (BaseApp.gContext != null) {
            base = new File(BaseApp.gContext.getCacheDir(), DEFAULT_DIR);
        } else {
            return null;
        }
        // The file name is the key's MD5 in hex, so any key, whatever characters it has, maps to
        // one flat file name.
        return new File(base, md5(key));
    }

    private static String md5(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255 before formatting, so byte
                // -1 prints as ff; 16 digest bytes give 32 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the key's hashCode in decimal names the file
            // instead.
            return String.valueOf(key.hashCode());
        }
    }
}
