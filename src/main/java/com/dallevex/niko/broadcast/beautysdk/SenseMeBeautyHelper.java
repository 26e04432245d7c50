/*
 * Implements IBeautyHelper by forwarding calls to one CameraNormalRender, built from a Builder
 * that collects the context, target GLSurfaceView, listener and starting beauty and filter
 * settings. build() creates the helper, whose constructor creates the render, replays the
 * builder's settings onto it in a fixed order and starts an Accelerometer; destroy() tears down
 * the render and stops that sensor. After building, settings change only through the interface
 * methods, which reach the render directly.
 */
package com.dallevex.niko.broadcast.beautysdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import huya.com.libcommon.beautysdk.display.CameraNormalRender;
import huya.com.libcommon.beautysdk.inter.OnBeautyProcessListener;
import huya.com.libcommon.beautysdk.inter.OnCaptureListener;
import huya.com.libcommon.beautysdk.inter.PostFrameProcessListener;
import huya.com.libcommon.beautysdk.utils.Accelerometer;

import java.util.ArrayList;
import java.util.List;

public class SenseMeBeautyHelper implements IBeautyHelper {

    /**
     * Read only by init, so builder changes made after build have no effect on this helper.
     */
    private Builder mBuilder;
    private Accelerometer mAccelerometer;
    private CameraNormalRender mCameraRender;

    private SenseMeBeautyHelper(Builder builder) {
        mBuilder = builder;
        init();
    }

    private void init() {
        mCameraRender = new CameraNormalRender(mBuilder.mContext, mBuilder.mBeautyFaceEffect, mBuilder.mGLSurfaceView);
        mCameraRender.setOnBeautyProcessListener(mBuilder.mOnBeautyProcessListener);
        // Settings go in this order: beauty toggle, filter toggle, filter style, each queued
        // beauty parameter in insertion order, then filter strength. Strength is applied even if
        // never set on the builder, in which case it is 0f; the style and face effect stay null
        // unless set.
        enableBeauty(mBuilder.mIsEnableBeauty);
        enableFilter(mBuilder.mIsEnableFilter);
        setFilterStyle(mBuilder.mFilterStyle);
        for (BeautyParam param : mBuilder.mBeautyParamList) {
            setBeautyParam(param);
        }
        setFilterStrength(mBuilder.mFilterStrength);

        mAccelerometer = new Accelerometer(mBuilder.mContext);
        mAccelerometer.start();
    }

    @Override
    public void enableBeauty(boolean enable) {
        mCameraRender.enableBeautify(enable);
    }

    /**
     * Empty: the requested rate is discarded, and getFps returns whatever the render reports.
     */
    @Override
    public void setFps(int fps) {
    }

    @Override
    public float getFps() {
        return mCameraRender.getFps();
    }

    @Override
    public void setBeautyParam(BeautyParam beautyParam) {
        // Skips null params and NONE; otherwise the value is divided by 100 with no clamping, so
        // 60 becomes 0.6f and 150 becomes 1.5f. A param whose beautyIndex is null throws
        // NullPointerException here.
        if (beautyParam != null && beautyParam.beautyIndex.index != BeautyIndex.NONE.index){
            mCameraRender.setBeautyParam(beautyParam.beautyIndex.index, beautyParam.beautyValue/100f);
        }
    }

    @Override
    public void setFilterStyle(String filterStyle) {
        mCameraRender.setFilterStyle(filterStyle);
    }

    @Override
    public void setFilterStrength(float strength) {
        mCameraRender.setFilterStrength(strength);
    }

    @Override
    public void enableFilter(boolean enable) {
        mCameraRender.enableFilter(enable);
    }

    @Override
    public void setOnBeautyProcessListener(OnBeautyProcessListener onBeautyProcessListener) {
        mCameraRender.setOnBeautyProcessListener(onBeautyProcessListener);
    }

    @Override
    public void capture(OnCaptureListener onCaptureListener) {

        mCameraRender.capture(onCaptureListener);
    }

    /**
     * The render and accelerometer are only created in the constructor, so after destroy a new
     * helper must be built to resume.
     */
    @Override
    public void destroy() {
        mCameraRender.onDestroy();
        mAccelerometer.stop();
    }

    @Override
    public void setNoCameraBg(Bitmap defaultBitmap) {
        mCameraRender.setNoCameraBg(defaultBitmap);
    }

    @Override
    public void setNoCameraBg(int bgColor, int textColor, int subtitleColor) {
        mCameraRender.setNoCameraBg(bgColor, textColor, subtitleColor);
    }

    @Override
    public void setViewPort(int x, int y, int index, int isFull) {
        mCameraRender.setViePort(x, y, index, isFull);
    }

    @Override
    public void onResume() {
        mCameraRender.onResume();
    }

    @Override
    public void onPause() {
        mCameraRender.onPause();
    }

    @Override
    public void setVideoSize(int width, int height) {
        mCameraRender.setVideoSize(width, height);
    }

    @Override
    public Camera getCamera() {
        return mCameraRender.getCamera();
    }

    @Override
    public void surfaceCreated() {
        mCameraRender.surfaceCreated();
    }

    @Override
    public void surfaceDestroyed() {
        mCameraRender.surfaceDestroyed();
    }

    @Override
    public void setPostFrameProcessListener(PostFrameProcessListener listener) {
        mCameraRender.setPostFrameProcessListener(listener);
    }

    @Override
    public boolean openCamera() {
        return mCameraRender.openCamera();
    }

    @Override
    public void closeCamera() {
        mCameraRender.closeCamera();
    }

    @Override
    public boolean isFrontCamera() {
        return mCameraRender.isFrontCamera();
    }

    @Override
    public boolean switchCamera() {
        return mCameraRender.switchCamera();
    }

    @Override
    public int getPreviewWidth() {
        return mCameraRender.getPreviewWidth();
    }

    @Override
    public int getPreviewHeight() {
        return mCameraRender.getPreviewHeight();
    }

    @Override
    public void setBeautyEnable(boolean BeautyEnable) {
        mCameraRender.setBeautyEnable(BeautyEnable);
    }

    @Override
    public int getCameraID() {
        return mCameraRender.getCameraID();
    }

    public static class Builder {
        private Context mContext;

        private GLSurfaceView mGLSurfaceView;

        private boolean mIsEnableBeauty = true;
        private boolean mIsEnableFilter = true;
        private float mFilterStrength;
        private String mFilterStyle;
        private String mBeautyFaceEffect;

        private OnBeautyProcessListener mOnBeautyProcessListener;

        private List<BeautyParam> mBeautyParamList;

        public Builder(Context context, GLSurfaceView glSurfaceView, OnBeautyProcessListener onBeautyProcessListener) {
            // Keeps the application context rather than the one given, so the helper and
            // accelerometer do not hold an Activity; a null context throws here.
            mContext = context.getApplicationContext();
            mGLSurfaceView = glSurfaceView;
            mBeautyParamList = new ArrayList<>();
            mOnBeautyProcessListener = onBeautyProcessListener;
        }

        public Builder setIsEnableBeauty(boolean mIsEnableBeauty) {
            this.mIsEnableBeauty = mIsEnableBeauty;
            return this;
        }

        public Builder setIsEnableFilter(boolean mIsEnableFilter) {
            this.mIsEnableFilter = mIsEnableFilter;
            return this;
        }

        public Builder setFilterStrength(float filterStrength) {
            this.mFilterStrength = filterStrength;
            return this;
        }

        public Builder setFilterStyle(String filterStyle) {
            this.mFilterStyle = filterStyle;
            return this;
        }

        public Builder setBeautyFaceEffect(String beautyFaceEffect) {
            this.mBeautyFaceEffect = beautyFaceEffect;
            return this;
        }

        /**
         * 添加某项美颜参数配置，例如小圆脸
         *
         * @param beautyParam
         * @return
         */
        public Builder setBeautyParam(BeautyParam beautyParam) {
            // Appends anything, including null or NONE params; those are filtered only when init
            // replays the list.
            this.mBeautyParamList.add(beautyParam);
            return this;
        }

        /**
         * Each call creates a separate helper with its own render and accelerometer, both set from
         * this builder's current state.
         */
        public SenseMeBeautyHelper build() {
            return new SenseMeBeautyHelper(this);
        }
    }
}
