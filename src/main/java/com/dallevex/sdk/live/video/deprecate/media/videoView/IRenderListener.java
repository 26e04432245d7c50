package com.dallevex.sdk.live.video.deprecate.media.videoView;

/**
 * Callbacks raised by the renderer while frames are drawn.
 */
public interface IRenderListener {

    /**
     * 渲染每一帧回调对应的sei信息
     * @param sei
     * @param imageWidth
     * @param previewWidth
     * @param codecId
     * @param index
     */
     void onRenderFrameSei(byte []sei, int imageWidth,int previewWidth, int codecId,int index) ;

    /**
     * 第一帧渲染完成
     * @param ts
     */
     void onFirstFrameRenderEnd(long ts);
}
