package com.duowan.ark.helper;

import android.os.Environment;

import com.duowan.ark.app.BaseApp;

import java.io.File;

/**
 * Where the app may keep files.
 */
public class FileStorage {

    public enum Location {
        /**
         * The app's directory on external storage.
         */
        SDCard,
        /**
         * The app's private directory.
         */
        Internal
    }

    public static boolean isStoreExist(Location location) {
        if (location == Location.SDCard) {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }
        return true;
    }

    /**
     * The app's files directory there, created if needed; the private one when external storage
     * is not available.
     */
    public static File getRootDir(Location location) {
        File dir = null;
        if (location == Location.SDCard && isStoreExist(location)) {
            dir = BaseApp.gContext.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = BaseApp.gContext.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
