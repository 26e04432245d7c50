package com.dallevex.sdk.live.utils;

import android.os.Build;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Models whose cameras must be asked for their maximum preview frame rate. The lists start empty:
 * a model is added when its camera is found to need it.
 */
public class MaxFrameRateWhiteList {
    private static final Set<String> sBackCameraModels = new HashSet<String>();
    private static final Set<String> sFrontCameraModels = new HashSet<String>();

    private static String model() {
        return Build.MODEL == null ? "" : Build.MODEL.toLowerCase(Locale.US);
    }

    public static boolean isBackCameraForceMaxFrameRateSupported() {
        return sBackCameraModels.contains(model());
    }

    public static boolean isFrontCameraForceMaxFrameRateSupported() {
        return sFrontCameraModels.contains(model());
    }
}
