/*
 * Tests a bitmask of capability flags against the rendering, decoding and capture options a player
 * wants. Each helper checks one option with a bitwise AND, and the class holds no state; callers
 * build the mask by OR-ing the constants.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView;

public class FeatureHelper {
    /**
     * Each nonzero flag is a distinct single bit, so flags combine with OR; for example, 4 | 8 =
     * 12 passes both branches of supportHardDecode.
     */
    public static final int FEATURE_NONE = 0;
    public static final int FEATURE_RENDER_2D = 1;
    public static final int FEATURE_RENDER_VR = 2;
    public static final int FEATURE_HARD_DECODE = 4;
    public static final int FEATURE_SOFT_DECODE = 8;
    public static final int FEATURE_DECODER_YY = 32;
    public static final int FEATURE_DECODER_HY = 64;
    public static final int FEATURE_RENDER_SYSTEM_OMX = 128;
    public static final int FEATURE_CAPTURE_FRAME = 256;
    public static final int FEATURE_DECODER_YC = 512;
    public static final int FEATURE_DECODER_GPU = 1024;


    /**
     * Any renderType other than 1, 2 or 3 falls out of the switch and returns false.
     */
    public static boolean supportRenderType(int feature, int renderType) {
        switch (renderType) {
            case 1:
                return (feature & FEATURE_RENDER_VR) == FEATURE_RENDER_VR;
            case 2:
                return (feature & FEATURE_RENDER_2D) == FEATURE_RENDER_2D;
            case 3:
                return (feature & FEATURE_DECODER_GPU) == FEATURE_DECODER_GPU;
        }
        return false;
    }

    /**
     * When OMX render is not forced, the result is always true. When it is forced, an OMX render
     * type without forced soft decoding needs the OMX bit, and every other case passes only if
     * that bit is absent; for example, feature 128 with all three flags true gives false.
     */
    public static boolean supportOMXRenderIfNeed(int feature, boolean isRenderTypeOMX, boolean isOMXRenderForced, boolean isForceSoftDecoder) {
        return !isOMXRenderForced || !isRenderTypeOMX || isForceSoftDecoder ? !isOMXRenderForced || (feature & FEATURE_RENDER_SYSTEM_OMX) != FEATURE_RENDER_SYSTEM_OMX : (feature & FEATURE_RENDER_SYSTEM_OMX) == FEATURE_RENDER_SYSTEM_OMX;
    }

    public static boolean supportHardDecode(int feature, boolean useHardDecode) {
        return useHardDecode ? (feature & FEATURE_HARD_DECODE) == FEATURE_HARD_DECODE : (feature & FEATURE_SOFT_DECODE) == FEATURE_SOFT_DECODE;
    }

    /**
     * Any type outside 0 to 2 returns false, even for a mask with every decoder bit set.
     */
    public static boolean supportDecoderType(int feature, int type) {
        switch (type) {
            case 0:
                return (feature & FEATURE_DECODER_HY) == FEATURE_DECODER_HY;
            case 1:
                return (feature & FEATURE_DECODER_YY) == FEATURE_DECODER_YY;
            case 2:
                return (feature & FEATURE_DECODER_YC) == FEATURE_DECODER_YC;
        }
        return false;
    }

    /**
     * Only a pre-draw capture request needs the capture bit; any other request passes with any
     * mask.
     */
    public static boolean supportCaptureFrame(int feature, boolean isCapturePreDraw) {
        return !isCapturePreDraw || (feature & FEATURE_CAPTURE_FRAME) == FEATURE_CAPTURE_FRAME;
    }
}
