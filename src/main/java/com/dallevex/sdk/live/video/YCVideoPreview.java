package com.dallevex.sdk.live.video;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.VideoSizeUtils;

/**
 * The camera preview view: it knows the encode and preview picture sizes and the size of its
 * surface, and scales the picture to the surface in its scale mode.
 */
public interface YCVideoPreview {
    void setPicSize(int encodeWidth, int encodeHeight, int previewWidth, int previewHeight);

    void setSurfaceSize(int width, int height);

    void setVideoEncodeSize(VideoSizeUtils.Size size);

    HYConstant.ScaleMode getScaleMode();

    void adjustScale();
}
