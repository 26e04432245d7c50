package com.dallevex.sdk.live.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {
    /**
     * The app's version name, or "" when it cannot be read.
     */
    public static String getLocalName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
