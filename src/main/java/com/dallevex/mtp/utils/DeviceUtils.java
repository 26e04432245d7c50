package com.dallevex.mtp.utils;

import android.content.Context;

public class DeviceUtils {

    /**
     * Version code of the running package, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
