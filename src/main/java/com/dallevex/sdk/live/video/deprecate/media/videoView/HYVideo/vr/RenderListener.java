/*
 * Callbacks for rendering starting and stopping.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr;

public interface RenderListener {
    /**
     * Milliseconds without new frames before AbsRender reports a stop.
     */
    long RenderInterval = 6 * 1000;

    void renderStart();
    void renderStop();
}
