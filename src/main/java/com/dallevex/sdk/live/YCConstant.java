package com.dallevex.sdk.live;

public final class YCConstant {
    public static final String DEFAULT_LOG_PATH = "/ycmedia";
    public static final String DEFAULT_LOG_NAME = "ycmedia-app.txt";

    public static final class DebugFlag {

        /**
         * 不开启任何自定义调试能力
         */
        public static final int DEBUG_NONE_FLAG = 0;

        /**
         * 开启dump音频数据
         */
        public static final int DEBUG_AUDIO_DUMP = 0x0001;

        /**
         * These are on/off values, separate from the bit flags above.
         */
        public static final int DEBUG_FLAG_DISABLE = 0;
        public static final int DEBUG_FLAG_ENABLE = 1;
    }

    //视频/媒体 流
    /**
     * 推流 合流
     */
    public static final int STREAM_VIDEO_MIX = 4;
    /**
     * 推流 音频编码格式元数据 metaData 以asc字符串形式回调
     */
    public static final int STREAM_VIDEO_METADATA = 43;

    //音频流
    /**
     * 不合流流类型开始 单路流 id从32开始
     */
    public static final int STRAEM_TYPE_AUDIO_START = 32;
    /**
     * 推流 不合流 音乐AAC编码数据
     */
    public static final int STREAM_AUDIO_RAW = 32;
    /**
     * 推流 音乐PCM->AAC编码数据
     */
    public static final int STREAM_AUDIO_TRANSCODE = 33;

    /**
     * 拉流 混音音频工程数据_HLS -> HYFramePacket以及Ext
     */
    public static final int STREAM_AUDIO_FLV_RAW = 34;

    /**
     * 拉流 混音音频工程PCM数据
     */
    public static final int STREAM_AUDIO_FLV_TRANSCODE = 35;

    /**
     * 拉流 单路工程数据_HLS -> HYFramePacket以及Ext
     */
    public static final int STREAM_AUDIO_RTMP_RAW = 36;

    /**
     * 拉流 单路工程PCM数据
     */
    public static final int STREAM_AUDIO_RTMP_TRANSCODE = 37;

    /**
     * 未知流类型
     */
    public static final int STREAM_TYPE_UNKNOWN = 0xFF;

    /**
     * 拉流 房间所有speaker音频工程数据，包括本端自己发生出去的
     */
    public static final int STREAM_AUDIO_ALL_SID = 39;

    /**
     * 拉流 房间除了自己和机器人以外的其他人的工程数据
     */
    public static final int STREAM_PURE_FLV_AUDIO = 40;

    /**
     * 拉流 房间除了自己和机器人以外的其他人的YY音频数据，准备好目前还没有使用
     */
    public static final int STREAM_PURE_YY_AUDIO = 41;

    /**
     * 推流 不合流 音乐PCM数据
     */
    public static final int STREAM_AUDIO_MIX = 42;


}
