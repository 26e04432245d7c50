package com.dallevex.sdk.live.video.harddecode;

import com.dallevex.sdk.live.utils.YCLog;

/**
 * Which hard-decode implementation the players use: the new decoder or the old one, and how much
 * of the decode staff runs on the GPU.
 */
public class VideoDecoderCenter {
    private static final String TAG = "VideoDecoderCenter";

    public enum HardDecoderStaffVersion {
        SIMPLIFIED,
        GPURENDER
    }

    private static volatile boolean sUseNewDecoder = false;
    private static volatile HardDecoderStaffVersion sStaffVersion = HardDecoderStaffVersion.SIMPLIFIED;

    public static void useNewDecoder(boolean use) {
        sUseNewDecoder = use;
    }

    public static void ChooseHardDecoderStaff(HardDecoderStaffVersion version) {
        YCLog.info(TAG, "hard decoder staff: " + version + " new decoder: " + sUseNewDecoder);
        sStaffVersion = version;
    }
}
