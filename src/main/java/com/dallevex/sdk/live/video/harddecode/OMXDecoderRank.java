package com.dallevex.sdk.live.video.harddecode;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.dallevex.sdk.live.utils.YCLog;

/**
 * Picks the H.264 hardware decoder to use: the first hardware decoder for video/avc in the order
 * the platform lists them (its order of preference). Software decoders are not ranked.
 */
public class OMXDecoderRank {
    private static final String TAG = "OMXDecoderRank";
    private static final String MIME_AVC = "video/avc";
    private static final OMXDecoderRank sInstance = new OMXDecoderRank();

    private boolean mRanked = false;
    private DecoderInfo mBest;

    public static class DecoderInfo {
        private final String mName;

        DecoderInfo(String name) {
            mName = name;
        }

        public String name() {
            return mName;
        }
    }

    public static OMXDecoderRank instance() {
        return sInstance;
    }

    private static boolean isSoftware(String name) {
        return name.startsWith("OMX.google.") || name.startsWith("c2.android.") || name.startsWith("OMX.SEC.avc.sw");
    }

    /**
     * The chosen decoder, or null when the device has no H.264 hardware decoder.
     */
    public synchronized DecoderInfo getBestDecoder() {
        if (!mRanked) {
            mRanked = true;
            try {
                for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                    if (info.isEncoder() || isSoftware(info.getName())) {
                        continue;
                    }
                    for (String type : info.getSupportedTypes()) {
                        if (MIME_AVC.equalsIgnoreCase(type)) {
                            mBest = new DecoderInfo(info.getName());
                            break;
                        }
                    }
                    if (mBest != null) {
                        break;
                    }
                }
            } catch (RuntimeException e) {
                YCLog.error(TAG, "codec list unavailable: " + e.getMessage());
            }
            YCLog.info(TAG, "best decoder: " + (mBest == null ? "none" : mBest.name()));
        }
        return mBest;
    }
}
