/*
 * Shared constants for the media module: the defaults read by MediaConfig.init, log tags, and the
 * integer codes for render and decoder types used by MediaStrategy and IMediaConfig.
 */
package com.dallevex.sdk.live.video.deprecate.api;

/**
 * 默认特性
 */
public final class MediaConstant {

    /** 默认解码为HybirdUserDecode解码 */
    public static final int DEFAULT_DECODER_TYPE = 0;

    /** 旧版本接口，即是否自动订阅调码流 */
    public static final boolean AUTO_SUBSCRIBE_VIDEO_STREAM = true;

    /** 解非拼接台的接口 */
    public static final boolean ENABLE_JOIN_FETCH = false;

    /** 媒体库 LogTag */
    public static final class TAG {

        public static final String Config = "[KWMediaModule]config";

        public static final String VideoMsg = "[KWMediaModule]VideoMsg";

        public static final String Decoder = "[KWMediaModule]Decoder";

        public static final String Render = "[KWMediaModule]Render";
    }

    public static final class RenderType {
        /**
         * These match the codes listed for IRenderController.setRenderType, and IMediaStrategy
         * defaults to RENDER_2D.
         */
        public static final int RENDER_VR = 1;
        public static final int RENDER_2D = 2;
        public static final int RENDER_GPU = 3;
    }

    public static final class DecoderType {
        /**
         * DECODER_HY equals DEFAULT_DECODER_TYPE (0) and is what IMediaStrategy.decoderType()
         * returns by default.
         */
        public static final int DECODER_HY = 0;
        public static final int DECODER_YY = 1;
        public static final int DECODER_YC = 2;
        public static final int DECODER_GPU = 3;
    }
}
