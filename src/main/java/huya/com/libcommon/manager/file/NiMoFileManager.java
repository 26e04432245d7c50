package huya.com.libcommon.manager.file;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * Sizes and clean-up of the app's cache folders.
 */
public class NiMoFileManager {

    /** The bytes of all files under the folder. */
    public static long getFolderSize(File folder) {
        if (folder == null || !folder.exists()) {
            return 0;
        }
        if (folder.isFile()) {
            return folder.length();
        }
        long size = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /** The size of the cache folder for display, in KB, MB or GB with one decimal, e.g. "12.3MB". */
    public static String getCacheSize(File cacheDir) {
        double kb = getFolderSize(cacheDir) / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024d);
    }

    /** Deletes the .apk files directly in the folder. */
    public static void deleteApkFile(String folderPath) {
        if (TextUtils.isEmpty(folderPath)) {
            return;
        }
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(".apk")) {
                file.delete();
            }
        }
    }

    /** Deletes everything under the folder, and the folder itself when deleteThisPath is set. */
    public static void deleteFolderFile(String folderPath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(folderPath)) {
            return;
        }
        deleteFile(new File(folderPath), deleteThisPath);
    }

    private static void deleteFile(File file, boolean deleteThis) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child, true);
                }
            }
        }
        if (deleteThis) {
            file.delete();
        }
    }
}
