/*
 * Groups the integer status codes handed to listeners. Each nested class wraps one int in State
 * and defines its codes as constants: PlayState in the 100s, AudioState and PlayError in the 200s,
 * VideoState in the 300s. Constructors store the code without checking it against those constants,
 * and State.toString prints only the number.
 */
package com.dallevex.sdk.live.video.deprecate.api;

/**
 * 状态.异常等等
 */
public class MediaState {

    public static class State {

        public int state;

        public State(int state) {
            this.state = state;
        }

        @Override
        public String toString() {
            // For a loading PlayState this gives "state:103"; the subclass is not printed, so
            // equal codes from different classes look alike.
            return String.format("state:%d", state);
        }
    }

    /**
     * 播放异常回调状态
     */
    public static final class PlayError extends State {

        /**
         * 视频解码失败
         */
        public static final int PLAY_VIDEO_DECODE_FAIL = 201;

        /**
         * PLAY_VIDEO_DECODE_FAIL shares 201 with AudioState.AUDIO_ARRIVE, so a receiver must check
         * the object's class and not only the number.
         */
        public PlayError(int state) {
            super(state);
        }
    }

    /**
     * 播放状态
     */
    public static final class PlayState extends State {

        /**
         * 开启播放
         */
        public static final int PLAY_BEGIN = 101;

        /**
         * 结束播放
         */
        public static final int PLAY_END = 102;

        /**
         * 加载
         */
        public static final int PLAY_LOADING = 103;

        /**
         * 硬解失败
         */
        public static final int PLAY_ERROR_HARDDECODE = 104;

        /**
         * 硬解关闭
         */
        public static final int PLAY_ERROR_HARDCLOSE = 105;

        /**
         * 硬解释放
         */
        public static final int PLAY_ERROR_HARDRELEASE = 106;

        /**
         * 硬解h265
         */
        public static final int PLAY_ERROR_HARDHEVC = 107;

        /**
         * 开启硬解
         */
        public static final int PLAY_BEGIN_HARDHEVC = 108;

        /**
         * 硬解之前遇到h265
         */
        public static final int PLAY_ERROR_BEFORE_HARDHEVC = 109;

        /**
         * 硬解之后遇到h265
         */
        public static final int PLAY_ERROR_AFTER_HARDHEVC = 110;

        public static final int PLAY_ERROR_HARDDEC_SLOW = 111;

        /**
         * Set only by the two-argument constructor and stays false otherwise.
         */
        public boolean mIsNoVideo = false;

        public PlayState(int state) {
            super(state);
        }

        public PlayState(int state, boolean isNoVideo) {
            super(state);
            this.mIsNoVideo = isNoVideo;
        }
    }

    /**
     * 视频状态
     */
    public static final class VideoState extends State {

        /**
         * 视频流接收到
         */
        public static final int VideoArrive = 301;

        /**
         * 视频流开始
         */
        public static final int VideoStart = 302;

        /**
         * 视频流结束
         */
        public static final int VideoStop = 303;

        /**
         * 不发视频
         */
        public static final int NoVideo = 304;

        public VideoState(int state) {
            super(state);
        }
    }

    /**
     * 音频视频状态
     */
    public static final class AudioState extends State {

        /**
         * 音频视频流接收到
         */
        public static final int AUDIO_ARRIVE = 201;

        /**
         * 音频视频流结束
         */
        public static final int AUDIO_STOP = 202;

        public AudioState(int state) {
            super(state);
        }
    }
}
