/*
 * Render agent whose target is a RenderFrameBuffer: both hooks cast the stream to YYVideoStream
 * and pass its user group id and stream id to the buffer's link or unlink call.
 */
package com.dallevex.sdk.live.video.deprecate.media.proxy;

import com.dallevex.sdk.live.video.RenderFrameBuffer;
import com.dallevex.sdk.live.video.deprecate.media.model.VideoStream;
import com.dallevex.sdk.live.video.deprecate.media.model.YYVideoStream;

/**
 * 以RenderFrameBuffer作为渲染目标
 */
public class HYSoftRenderAgent extends RenderAgent<RenderFrameBuffer> {
    @Override
    public void linkToStream(VideoStream stream) {
        // The cast fails with ClassCastException for any other VideoStream subtype, and a null
        // stream fails on the field read below.
        YYVideoStream yyVideoStream = getVideoStream(stream);
        getRender().linkToStream(yyVideoStream.mUserGroupId, yyVideoStream.mStreamId);
    }

    @Override
    public void unlinkToStream(VideoStream stream) {
        YYVideoStream yyVideoStream = getVideoStream(stream);
        getRender().unLinkFromStream(yyVideoStream.mUserGroupId, yyVideoStream.mStreamId);
    }
}
