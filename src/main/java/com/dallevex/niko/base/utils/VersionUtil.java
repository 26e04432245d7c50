package com.dallevex.niko.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.BaseApplication;

/**
 * The app's version, read once from the package manager.
 */
public class VersionUtil {

    private static final String TAG = "VersionUtil";

    private static volatile PackageInfo sPackageInfo;

    /** Reads and keeps the app's package info; null when it can't be read. */
    public static PackageInfo packageInfo() {
        if (sPackageInfo == null) {
            Context context = BaseApplication.sContext;
            try {
                sPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                KLog.error(TAG, e);
            }
        }
        return sPackageInfo;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getLocalName(Context context) {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Splits a name such as "3.7.11" into its numbers; a part that is not a number throws
     * NumberFormatException.
     */
    public static int[] parseVersionName(String versionName) {
        String[] parts = versionName.split("\\.");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Integer.parseInt(parts[i].trim());
        }
        return numbers;
    }
}
