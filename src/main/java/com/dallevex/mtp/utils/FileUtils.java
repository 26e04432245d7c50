package com.dallevex.mtp.utils;

import android.os.Environment;

public class FileUtils {

    /**
     * State of the primary external storage; MEDIA_REMOVED when it cannot be read.
     */
    public static String getExternalStorageState() {
        try {
            return Environment.getExternalStorageState();
        } catch (Exception e) {
            return Environment.MEDIA_REMOVED;
        }
    }
}
