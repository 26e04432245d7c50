package com.dallevex.sdk.live.video;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.video.encode.EncoderListener;

/**
 * The camera path that shows the preview and feeds the hardware encoder straight from the camera
 * texture, with no filters. Drawing and encoding run on the GPU and the encoder, which are devices
 * here: this class hands the camera its texture and keeps the settings the drawing would use;
 * frames are not drawn, so screenshots come back empty.
 */
public class PureHardEncodeWay {
    private final Object mPreviewSurface;
    private final EncoderListener mListener;
    private final TextureMovieEncoder.VideoConfig mConfig;
    private final int mEncodeRotation;
    private SurfaceTexture mCameraTexture;
    private TextureMovieEncoder.WaterMark mWaterMark;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private HYConstant.ScaleMode mScaleMode = HYConstant.ScaleMode.ClipToBounds;
    private int mBitrate;

    /**
     * previewSurface: the SurfaceTexture or Surface the preview is shown on.
     */
    public PureHardEncodeWay(Object previewSurface, int surfaceWidth, int surfaceHeight,
                             EncoderListener listener, TextureMovieEncoder.VideoConfig config, int encodeRotation) {
        mPreviewSurface = previewSurface;
        mSurfaceWidth = surfaceWidth;
        mSurfaceHeight = surfaceHeight;
        mListener = listener;
        mConfig = config;
        mEncodeRotation = encodeRotation;
        mBitrate = config.mBitRate;
        mCameraTexture = new SurfaceTexture(0);
        mListener.onPreviewTextureAvailable(mCameraTexture);
    }

    public synchronized void setVideoWaterMark(TextureMovieEncoder.WaterMark waterMark) {
        mWaterMark = waterMark;
    }

    public synchronized void OnPreviewSizeChanged(int width, int height, HYConstant.ScaleMode scaleMode) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        mScaleMode = scaleMode;
    }

    public synchronized void setBitrate(int bitrate) {
        mBitrate = bitrate;
    }

    public void forceKeyFrame() {
    }

    public void encodeFrame() {
    }

    public Bitmap getPreviewScreenshot() {
        return null;
    }

    public synchronized void release() {
        if (mCameraTexture != null) {
            mCameraTexture.release();
            mCameraTexture = null;
        }
    }
}
