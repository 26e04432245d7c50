package com.duowan.ark.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Closing and copying streams.
 */
public class IOUtils {

    private static final String TAG = "IOUtils";

    /**
     * Closes each non-null one; a failure is logged and the rest are still closed.
     */
    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    KLog.error(TAG, e);
                }
            }
        }
    }

    /**
     * Closes without any report of failure.
     */
    public static void closeSilent(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeQuietly(Closeable c) {
        closeSilent(c);
    }

    /**
     * Copies everything from in to out; neither is closed.
     *
     * @return the number of bytes copied
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
            total += n;
        }
        return total;
    }
}
