package com.dallevex.sdk.live.video;

/**
 * A view the channel session shows a stream in: a GL view fed through a RenderFrameBuffer, or a
 * surface view the native player draws into.
 */
public interface YCSpVideoView {
    enum ViewType {
        GLView,
        SFView
    }

    ViewType getViewType();
}
