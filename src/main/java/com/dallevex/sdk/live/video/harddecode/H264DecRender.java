package com.dallevex.sdk.live.video.harddecode;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * The SDK's own H.264 decoder: available when the device has an H.264 hardware decoder
 * (OMXDecoderRank's choice); failing that, any H.264 decoder the platform lists can be taken.
 */
public class H264DecRender {
    private static String sCodecName;

    public static synchronized boolean IsAvailable() {
        OMXDecoderRank.DecoderInfo info = OMXDecoderRank.instance().getBestDecoder();
        if (info != null) {
            sCodecName = info.name();
        }
        return info != null;
    }

    /**
     * Chooses the first H.264 decoder of any kind.
     */
    public static synchronized void upDateCodecIgnoreCodecWhiteList() {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if ("video/avc".equalsIgnoreCase(type)) {
                        sCodecName = info.getName();
                        return;
                    }
                }
            }
        } catch (RuntimeException e) {
            sCodecName = null;
        }
    }

    public static synchronized String getCodecName() {
        return sCodecName;
    }
}
