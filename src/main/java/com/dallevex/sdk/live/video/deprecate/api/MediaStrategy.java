/*
 * Names the streamer-side display modes. Each mode wraps one IMediaStrategy that tells the player
 * which scale type, render type, decoder type and OMX system-render flag to use. IMediaStrategy
 * supplies the defaults (landscape global scale type, RENDER_2D, DECODER_HY, false), and each
 * constant overrides only what differs. Scale types are read from two static fields shared by all
 * strategies, so a change reaches every strategy that reads them on its next call.
 * MediaStrategyHelper maps integer display styles to ScaleType values.
 */
package com.dallevex.sdk.live.video.deprecate.api;

import com.dallevex.sdk.live.video.deprecate.api.IVideoPlayer.ScaleType;

/**
 * 主播端的媒体策略
 */
public enum MediaStrategy {

    /**
     * 全屏模式GPU渲染
     */
    GAME_GPU(new IMediaStrategy() {

        @Override
        public int renderType() {
            return MediaConstant.RenderType.RENDER_GPU;
        }
    }),

    /**
     * 悬浮模式下GPU渲染
     */
    GAME_GPU_FLOATING(new IMediaStrategy() {

        @Override
        public ScaleType scaleType() {
            // Fixed at Fit, so setGlobalScaleType does not change this mode.
            return ScaleType.Fit;
        }

        @Override
        public int renderType() {
            return MediaConstant.RenderType.RENDER_GPU;
        }
    }),

    /**
     * 主播端竖屏GPU渲染
     */
    PORTRAIT_GPU(new IMediaStrategy() {

        @Override
        public ScaleType scaleType() {
            // This is read on each call, so setGlobalPortraitScaleType changes this mode's result
            // at once; PORTRAIT reads the same field.
            return mGlobalPortraitScaleType;
        }

        @Override
        public int renderType() {
            return MediaConstant.RenderType.RENDER_GPU;
        }
    }),

    /**
     * 主播端悬浮窗竖屏GPU渲染
     */
    PORTRAIT_GPU_FLOATING(new IMediaStrategy() {
        @Override
        public ScaleType scaleType() {
            return ScaleType.ClipOverspread;
        }

        @Override
        public int renderType() {
            return MediaConstant.RenderType.RENDER_GPU;
        }
    }),

    /**
     * 全屏模式GL渲染
     */
    GAME(new IMediaStrategy() {

        // Only GAME and PORTRAIT return true here; every other mode keeps the false default.
        @Override
        public boolean sysRenderForOMX() {
            return true;
        }
    }),

    /**
     * 悬浮模式下用GL渲染
     */
    GAME_FLOAT(new IMediaStrategy() {
    }),

    /**
     * 主播端竖屏模式GL渲染
     */
    PORTRAIT(new IMediaStrategy() {

        @Override
        public ScaleType scaleType() {
            return mGlobalPortraitScaleType;
        }

        @Override
        public boolean sysRenderForOMX() {
            return true;
        }
    }),

    /**
     * 主播端悬浮窗竖屏GL渲染
     */
    PORTRAIT_FLOAT(new IMediaStrategy() {
        @Override
        public ScaleType scaleType() {
            return ScaleType.ClipOverspread;
        }
    }),


    /**
     * VR渲染
     */
    VR(new IMediaStrategy() {

        @Override
        public int renderType() {
            return MediaConstant.RenderType.RENDER_VR;
        }
    });

    private IMediaStrategy mStrategy;

    private MediaStrategy(IMediaStrategy strategy) {
        this.mStrategy = strategy;
    }

    public IMediaStrategy getStrategy() {
        return mStrategy;
    }

    /**
     * Each method returns a default that the enum constants override selectively through anonymous
     * subclasses.
     */
    public static abstract class IMediaStrategy {

        /**
         * Starts as Fit; only setGlobalScaleType changes it, and the default scaleType() reads it.
         */
        private static ScaleType mGlobalLandscapeScaleType = ScaleType.Fit;

        /**
         * Starts as ClipOverspread; PORTRAIT and PORTRAIT_GPU read it.
         */
        protected static ScaleType mGlobalPortraitScaleType = ScaleType.ClipOverspread;

        /**
         * Despite its name, this sets the landscape field, which every mode keeping the default
         * scaleType() reads.
         */
        public static void setGlobalScaleType(ScaleType scaleType) {
            mGlobalLandscapeScaleType = scaleType;
        }

        public static void setGlobalPortraitScaleType(ScaleType scaleType) {
            mGlobalPortraitScaleType = scaleType;
        }

        public ScaleType scaleType() {
            return mGlobalLandscapeScaleType;
        }

        public int renderType() {
            return MediaConstant.RenderType.RENDER_2D;
        }

        public int decoderType() {
            return MediaConstant.DecoderType.DECODER_HY;
        }

        public boolean sysRenderForOMX() {
            return false;
        }
    }

    public static class MediaStrategyHelper {

        /**
         * Style 1 gives Overspread and 2 gives ClipOverspread; any other value, including 0 or a
         * negative one, falls back to Fit.
         */
        public static ScaleType getDisplayStyle(int style) {
            switch (style) {
                case 1:
                    return ScaleType.Overspread;
                case 2:
                    return ScaleType.ClipOverspread;
                default:
                    return ScaleType.Fit;
            }
        }

        /**
         * Unlike getDisplayStyle there is no Overspread case, so style 1 maps to Fit here and only
         * 2 gives ClipOverspread.
         */
        public static ScaleType getPortraitDisplayStyle(int style) {
            switch (style) {
                case 2:
                    return ScaleType.ClipOverspread;
                default:
                    return ScaleType.Fit;
            }
        }
    }
}
