package com.dallevex.sdk.live.video.glutils.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

/**
 * Keeps the OpenGL ES version the device reports, read once when the first channel session is
 * made.
 */
public class GLVersionUtils {
    private static int sGLVersion = 0;

    public static void holdGLVersion(Context context) {
        if (context == null) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am == null ? null : am.getDeviceConfigurationInfo();
        if (info != null) {
            sGLVersion = info.reqGlEsVersion;
        }
    }
}
