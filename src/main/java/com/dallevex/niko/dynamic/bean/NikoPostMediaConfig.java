/*
 * Holds fixed size and duration limits for chosen videos and images, plus a remembered camera
 * choice stored in shared preferences under one file name and key. The static flag is read when
 * the class initializes, and saveCameraType updates both the flag and the stored value.
 */
package com.dallevex.niko.dynamic.bean;

import com.dallevex.niko.base.utils.SharedPreferenceManager;

public class NikoPostMediaConfig {

    private static final String KEY_CAMERA_TYPE = "camera_type";
    private static final String NAME = "NikoPostMediaConfig";

    public static final int MAX_VIDEO_DURATION_IN_MS = 60000;
    public static final int MAX_VIDEO_SIZE_IN_BYTES = 50 * 1024 * 1024;
    public static final int MAX_IMAGE_WIDTH = 6000;
    public static final int MAX_IMAGE_HEIGHT = 6000;
    public static final int MAX_IMAGE_SIZE_IN_BYTES = 12 * 1024 * 1024;
    /**
     * Read at class initialization and defaulting to true when nothing is stored; isFrontCamera
     * re-reads preferences on each call instead of returning this cached copy.
     */
    public static boolean mIsFrontCamera = isFrontCamera();

    public static boolean isFrontCamera() {
        return SharedPreferenceManager.ReadBooleanPreferences(NAME, KEY_CAMERA_TYPE, true);
    }

    public static void saveCameraType(boolean isFrontCamera) {
        mIsFrontCamera = isFrontCamera;
        SharedPreferenceManager.WriteBooleanPreferences(NAME, KEY_CAMERA_TYPE, mIsFrontCamera);
    }
}
