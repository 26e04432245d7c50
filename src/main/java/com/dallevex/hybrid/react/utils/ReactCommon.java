package com.dallevex.hybrid.react.utils;

import com.dallevex.hybrid.react.HYReact;

import java.io.File;

/**
 * Where downloaded bundles live: one directory, "sandbox" under the app's files directory, with
 * each bundle named after its module and md5.
 */
public final class ReactCommon {

    private static final String ROOT_DIR = "sandbox";

    private ReactCommon() {
    }

    private static File rootDir() {
        File root = new File(HYReact.getApplication().getFilesDir(), ROOT_DIR);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    /** For example sandbox/huya-Base_0123abcd.bundle. */
    public static String localBundlePathForModule(String moduleName, String md5) {
        return new File(rootDir(), moduleName + "_" + md5 + ".bundle").getAbsolutePath();
    }

    /** The file a download is written to before it is copied to the bundle path. */
    public static String getTempBundleDownloadFile(String moduleName, String md5) {
        return new File(rootDir(), moduleName + "_" + md5 + ".bundle.tmp").getAbsolutePath();
    }

    /** Deletes the directory with every bundle in it; true when nothing is left. */
    public static boolean removeRootDir() {
        return delete(new File(HYReact.getApplication().getFilesDir(), ROOT_DIR));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }
}
