/*
 * Render agent whose target is a GLSurfaceVideoView; both stream hooks have empty bodies, so they
 * take no action on the view.
 */
package com.dallevex.sdk.live.video.deprecate.media.proxy;

import com.dallevex.sdk.live.video.deprecate.media.model.VideoStream;
import com.dallevex.sdk.live.video.deprecate.media.videoView.GLSurfaceVideoView;

public class GPURenderAgent extends RenderAgent<GLSurfaceVideoView> {

    @Override
    public void linkToStream(VideoStream stream) {
    }

    @Override
    public void unlinkToStream(VideoStream stream) {
    }
}
