package com.dallevex.mtp.utils;

import java.io.Closeable;

public class IOUtils {

    /**
     * Closes the stream and ignores a null argument and any error from close.
     */
    public static void closeSilent(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignore) {
        }
    }
}
