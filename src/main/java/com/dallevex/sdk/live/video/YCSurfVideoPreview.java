package com.dallevex.sdk.live.video;

import android.content.Context;
import android.view.SurfaceView;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.VideoSizeUtils;

/**
 * Camera preview on a SurfaceView. The camera client's renderer draws the picture into its surface
 * clipped to the bounds (getScaleMode); the view keeps the sizes it is told and lays itself out
 * again when asked to adjust.
 */
public class YCSurfVideoPreview extends SurfaceView implements YCVideoPreview {
    private int mEncodeWidth;
    private int mEncodeHeight;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    public YCSurfVideoPreview(Context context, CameraClient cameraClient) {
        super(context);
    }

    @Override
    public void setPicSize(int encodeWidth, int encodeHeight, int previewWidth, int previewHeight) {
        mEncodeWidth = encodeWidth;
        mEncodeHeight = encodeHeight;
    }

    @Override
    public void setSurfaceSize(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    @Override
    public void setVideoEncodeSize(VideoSizeUtils.Size size) {
        mEncodeWidth = size.width;
        mEncodeHeight = size.height;
    }

    @Override
    public HYConstant.ScaleMode getScaleMode() {
        return HYConstant.ScaleMode.ClipToBounds;
    }

    @Override
    public void adjustScale() {
        requestLayout();
    }
}
