/*
 * Stand-in for Huawei HMS's game Utils (com.huawei.hms.support.api.game.util), which no registry
 * serves.
 */
package com.huawei.hms.support.api.game.util;

import android.content.Context;

public final class Utils {

    /** No HMS SDK is in the app; 0 stands for this stand-in's version. */
    private static final int STAND_IN_SDK_VERSION_CODE = 0;

    private Utils() {
    }

    public static int getSDKVersionCode(Context context) {
        return STAND_IN_SDK_VERSION_CODE;
    }
}
