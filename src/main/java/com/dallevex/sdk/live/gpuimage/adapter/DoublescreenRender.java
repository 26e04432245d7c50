package com.dallevex.sdk.live.gpuimage.adapter;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.video.TextureMovieEncoder;
import com.dallevex.sdk.live.video.encode.EncoderListener;

import hy.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The camera path with GPU filters: the camera texture goes through the filter to the preview
 * surface and to the encoder. The GPU is a device here: this class hands the camera its texture
 * and keeps the filter, sizes and settings the drawing would use; no frames are drawn, so there is
 * no preview data to read and screenshots come back empty.
 */
public class DoublescreenRender {
    private final Handler mCallerHandler;
    private final EncoderListener mListener;
    private final TextureMovieEncoder.VideoConfig mConfig;
    private final boolean mUseHardwareEncode;
    private final int mEncodeRotation;
    private int mDegrees;
    private SurfaceTexture mCameraTexture;
    private GPUImageFilter mFilter;
    private int mFilterParam;
    private TextureMovieEncoder.WaterMark mWaterMark;
    private int mPrevWidth;
    private int mPrevHeight;
    private int mOutWidth;
    private int mOutHeight;
    private boolean mFrontCamera;
    private int mOutRotation;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private HYConstant.ScaleMode mScaleMode = HYConstant.ScaleMode.ClipToBounds;
    private int mBitrate;

    public DoublescreenRender(Handler callerHandler, EncoderListener listener, int degrees, EncoderListener previewListener,
                              TextureMovieEncoder.VideoConfig config, boolean useHardwareEncode, int encodeRotation) {
        mCallerHandler = callerHandler;
        mListener = listener;
        mDegrees = degrees;
        mConfig = config;
        mUseHardwareEncode = useHardwareEncode;
        mEncodeRotation = encodeRotation;
        mBitrate = config.mBitRate;
    }

    public synchronized void setParam(GPUImageFilter filter, int param) {
        mFilter = filter;
        mFilterParam = param;
    }

    public synchronized void setPrevPicSize(int width, int height) {
        mPrevWidth = width;
        mPrevHeight = height;
    }

    public synchronized void setOutPicParam(int width, int height, boolean frontCamera, int rotation) {
        mOutWidth = width;
        mOutHeight = height;
        mFrontCamera = frontCamera;
        mOutRotation = rotation;
    }

    private void createCameraTexture(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        if (mCameraTexture == null) {
            mCameraTexture = new SurfaceTexture(0);
            mListener.onPreviewTextureAvailable(mCameraTexture);
        }
    }

    public synchronized void handleSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        createCameraTexture(width, height);
    }

    public synchronized void handleSurfaceAvailable(Surface surface, int width, int height) {
        createCameraTexture(width, height);
    }

    public synchronized void OnPreviewSizeChanged(int width, int height, HYConstant.ScaleMode scaleMode) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        mScaleMode = scaleMode;
    }

    public synchronized void setVideoWaterMark(TextureMovieEncoder.WaterMark waterMark) {
        mWaterMark = waterMark;
    }

    public synchronized void setBitrate(int bitrate) {
        mBitrate = bitrate;
    }

    public void forceKeyFrame() {
    }

    public void encodeFrame() {
    }

    /**
     * Copies the last drawn frame into data; false when there is none.
     */
    public boolean getPreviewData(byte[] data) {
        return false;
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
