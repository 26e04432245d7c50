/*
 * Render agent whose target is an Android Surface; its stream link and unlink hooks have empty
 * bodies and do nothing to the surface.
 */
package com.dallevex.sdk.live.video.deprecate.media.proxy;

import android.view.Surface;

import com.dallevex.sdk.live.video.deprecate.media.model.VideoStream;

/**
 * 以Surface作为渲染目标
 */
public class HYHardRenderAgent extends RenderAgent<Surface> {

    @Override
    public void linkToStream(VideoStream stream) {
    }

    @Override
    public void unlinkToStream(VideoStream stream) {
    }
}
