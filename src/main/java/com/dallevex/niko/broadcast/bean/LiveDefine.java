/*
 * Default values for camera facing, the beauty and praise toggles, SDK use and definition level,
 * taken from LivingParams and LivingOptions constants.
 */
package com.dallevex.niko.broadcast.bean;

public class LiveDefine {
    public static final LivingParams.CameraType DEFAULT_CAMERA_TYPE = LivingParams.CameraType.FACING_BACK;
    public static final boolean DEFAULT_BEAUTY_ON = true;
    public static final boolean DEFAULT_PRAISE_ON = true;
    public static final boolean DEFAULT_USE_SDK = true;
    public static final int DEFAULT_DEFINITION = LivingOptions.DEFINITION_HIGH;
}
