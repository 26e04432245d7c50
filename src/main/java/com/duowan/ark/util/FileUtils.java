/*
 * Returns the absolute path of the primary external storage directory.
 */
package com.duowan.ark.util;

import android.os.Environment;

public class FileUtils {

    public static String getExternalStorageDirectoryAbsolutePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
