package com.duowan.ark.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class VersionUtil {

    /**
     * The installed version name, or "" when it can not be read.
     */
    public static String getLocalName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
