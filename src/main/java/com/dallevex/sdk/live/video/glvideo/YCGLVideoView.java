package com.dallevex.sdk.live.video.glvideo;

import com.dallevex.sdk.live.video.RenderFrameBuffer;
import com.dallevex.sdk.live.video.YCSpVideoView;

/**
 * A GL view that draws the frames the native player puts into its RenderFrameBuffer.
 */
public interface YCGLVideoView extends YCSpVideoView {
    RenderFrameBuffer getRenderFrameBuffer();
}
