/*
 * Shared constants for the decoders: MIME strings passed to MediaCodec, codec-type IDs that select
 * between them, status and event codes returned by the decode calls, and state, statistic-key and
 * log-level values. Status errors start at -1000 and decoder events sit near -100.
 */
package com.hy.androidcodec;

public class HYCodecConstant {

    public static final String CODEC_H264_MIME = "video/avc";
    public static final String CODEC_H265_MIME = "video/hevc";
    public static final String CODEC_UNKNOW_MIME = "video/unknow";
    public static final int MEDIA_CODEC_NONE = 0x656E6F6E;
    public static final int MEDIA_CODEC_H264 = 0x34363268;
    public static final int MEDIA_CODEC_H265 = 0x63766568;

    public static final int DECODER_TYPE_VIDEO = 0;
    public static final int DECODER_TYPE_AUDIO = 1;
    public static final int DECODER_TYPE_UNKNOW  = -1;

    public static class HYDecoderType {
        public static final int SW_DECODER          = 0;
        public static final int HW_ANDROID_DECODER  = 2;
    }

    /**
     * 0 means success and errors run downward from -1000. startDecoder and restartDecoder return
     * SUCCESS or ERR_OPEN, and the decode calls return ERR_NOT_INITIALIZED when there is no codec.
     */
    public static class HYCodecStatus {
        public static final int HYCODEC_SUCCESS                 = 0,

        HYCODEC_BUZY                    = 1,
                HYCODEC_ERR_INVALID_PARAM       = -1000,
                HYCODEC_ERR_INVALID_INPUT       = -1001,
                HYCODEC_ERR_NOT_INITIALIZED     = -1002,
                HYCODEC_ERR_UNSUPPORTED_PARAM   = -1003,
                HYCODEC_ERR_UNSUPPORTED_UNKOWN  = -1004,
                HYCODEC_ERR_OPEN                = -1005,
                HYCODEC_ERR_CLOSE               = -1006,
                HYCODEC_ERR_DECODER             = -1007;
    }

    public static class HYDecoderState {
        public static final int      STATE_IDLE                  = 0,
                STATE_STOP                  = -1,
                STATE_WORK                  = 1;
    }

    public static class HYDecoderStatistic {
        public static final String HYDECODER_STATISTIC_INPUT                = "InputCount",
                HYDECODER_STATISTIC_OUTPUT               = "OutputCount",
                HYDECODER_STATISTIC_DEQUEFAIL            = "DequeFailCount",
                HYDECODER_STATISTIC_RENDER               = "RenderCount",
                HYDECODER_STATISTIC_RELEASE              = "ReleaseCount";

    }

    /**
     * HYAndroidHardDecoder.decodeRender adds MediaCodec info codes to these values, so -100 with
     * no output becomes -101. EXCEPTION (-999) is returned after the codec has been released
     * because of an exception.
     */
    public static class HYDecoderEvent {
        public static final int HYCODEC_DECODER_FRAME_AVAILABLE         = 0;
        public static final int HYCODEC_DECODER_BUFFER_INAVAILABLE      = -100;
        public static final int HYCODEC_DECODER_ERROR                   = -101;
        public static final int HYCODEC_DECODER_EXCEPTION               = -999;
        public static final int HYCODEC_DECODER_UNSUPPORTED_FORMAT      = -102;

    }

    /**
     * 0xC8 (200) and 0xC9 (201) choose the H.264 and H.265 MIME types in HYAndroidHardDecoder. Any
     * other value, including UNKOWN, chooses neither.
     */
    public static class VideoCodecType {
        public static final int VIDEO_CODEC_UNKOWN        = 0x00,
                VIDEO_CODEC_H264       = 0xC8,
                VIDEO_CODEC_H265       = 0xC9;
    }

    /**
     * Levels rise in severity from 0 to 5. HYAndroidSoftDecoder.setLogDebug sends 0 to the native
     * side.
     */
    public static class HYCodecLogLevel {
        public static final int LogTrace        = 0x00,
                LogDebug        = 0x01,
                LogInfo         = 0x02,
                LogWarning      = 0x03,
                LogError        = 0x04,
                LogAssert       = 0x05;
    }
}
