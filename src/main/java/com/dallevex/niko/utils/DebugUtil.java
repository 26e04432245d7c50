/*
 * Debug helpers for field diagnostics. One checks whether a marker file named debug.config exists
 * in a folder named after the app's package on external storage. The other writes one line per
 * open file descriptor of the current process to a text file, placed in the parent of the SD-card
 * storage root.
 */
package com.dallevex.niko.utils;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.duowan.ark.helper.FileStorage;
import com.duowan.ark.util.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class DebugUtil {
    private static final String TAG = "DebugUtil";
    public static boolean isDebugConfigExists(@NonNull Context context) {
        // The directory is the external storage root plus "/" plus the package name, so the file
        // checked is e.g. <storage>/com.example.app/debug.config.
        String rootDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getPackageName();
        File debugFile = new File(rootDirPath, "debug.config");
        KLog.info("QA_DEBUG",debugFile.getAbsolutePath() + "  "+ debugFile.exists());
        return debugFile.exists();
    }
    public static void dumpFd() {
        File rootDir = FileStorage.getRootDir(FileStorage.Location.SDCard);
        // The dump goes one level above the storage root, next to it rather than inside it.
        String path = rootDir.getParentFile().getAbsolutePath() + "/yomefd.txt";
        try {
            FileOutputStream fos = new FileOutputStream(path);
            File procDir = new File("/proc/self/fd");
            int i = 0;
            // Each entry under /proc/self/fd is one open descriptor; getCanonicalPath resolves its
            // link target, so a line reads e.g. "42 -> <date> -> /data/.../file.db". The count i
            // equals the number of lines written.
            for (final File fd : procDir.listFiles()){
                Date lastModDate = new Date(fd.lastModified());
                String tmp = String.format("%s -> %s -> %s\n", fd.getName(), lastModDate.toString(), fd.getCanonicalPath());
                fos.write(tmp.getBytes());
                i++;
            }
            fos.close();
            KLog.info(TAG, "fd count: "  + i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
