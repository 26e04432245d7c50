package com.dallevex.sdk.live.video.harddecode;

import com.dallevex.sdk.live.video.deprecate.OMXConstant;

/**
 * Codec ids and frame checks of the hard-decode path, shared with the OMX path.
 */
public class HYMConstant {

    public enum OrientationType {
        Normal
    }

    /**
     * The codec id for a MIME type: "h264" for video/avc, "hevc" for video/hevc, 0 otherwise.
     */
    public static int getCodecTypeByMIME(String mime) {
        if ("video/avc".equalsIgnoreCase(mime)) {
            return OMXConstant.CODEC_H264;
        }
        if ("video/hevc".equalsIgnoreCase(mime)) {
            return OMXConstant.CODEC_HEVC;
        }
        return 0;
    }

    public static boolean isNoReferenceFrame(byte[] data, int codec) {
        return OMXConstant.isNoReferenceFrame(data, codec);
    }
}
