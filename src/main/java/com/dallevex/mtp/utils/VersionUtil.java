package com.dallevex.mtp.utils;

import android.content.Context;

public class VersionUtil {

    /**
     * Version of the running package, from its versionName.
     */
    public static Ver getLocalVer(Context context) throws Exception {
        String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        return getVerFromStr(name);
    }

    /**
     * Parses "1.2.3" (a suffix after '-' is ignored, missing parts are 0); null for empty input.
     */
    public static Ver getVerFromStr(String version) {
        if (FP.empty(version)) {
            return null;
        }
        int dash = version.indexOf('-');
        String[] parts = (dash >= 0 ? version.substring(0, dash) : version).split("\\.");
        Ver ver = new Ver();
        ver.mMajor = parts.length > 0 ? Integer.parseInt(parts[0].trim()) : 0;
        ver.mMinor = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
        ver.mBuild = parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0;
        return ver;
    }
}
