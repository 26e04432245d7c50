/*
 * Declares the scale modes a render accepts.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr;

public interface IRender {



    /**
     * Each mode carries an explicit int, equal to its ordinal, that AbsRender passes to the native
     * SetScaleType.
     */
    enum ScaleType {
        Fit(0),
        Overspread(1),
        Original(2),
        ClipOverspread(3),
        Clip4X3(4),
        Clip16X9(5);
        private int mValue;

        public int value() {
            return mValue;
        }

        ScaleType(int mValue) {
            this.mValue = mValue;
        }
    }
}
