/*
 * Wraps an off-screen camera renderer behind the IBeautyHelper interface, so callers drive beauty,
 * filter, camera and capture through one object. A nested Builder gathers the context, render
 * size, process listener, face effect, filter settings and a list of beauty parameters. build()
 * hands the builder to the private constructor, whose init() creates the renderer, pushes every
 * gathered setting into it once and starts the accelerometer. After that, nearly every interface
 * method forwards straight to the renderer field, which is the state they all share. destroy()
 * releases the renderer's surface and the renderer, then stops the accelerometer that init()
 * started.
 */
package com.dallevex.niko.broadcast.beautysdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;

import huya.com.libcommon.beautysdk.display.CameraOffscreenRender;
import huya.com.libcommon.beautysdk.inter.OnBeautyProcessListener;
import huya.com.libcommon.beautysdk.inter.OnCaptureListener;
import huya.com.libcommon.beautysdk.inter.PostFrameProcessListener;
import huya.com.libcommon.beautysdk.utils.Accelerometer;

import java.util.ArrayList;
import java.util.List;

public class SenseMeBeautyHelperForOffScreenRender implements IBeautyHelper {

    /**
     * Started at the end of init() and stopped only in destroy(), so its lifetime spans the whole
     * helper.
     */
    private Accelerometer mAccelerometer;

    /**
     * Collects construction settings, and each setter returns the same builder for chaining;
     * nothing reaches the renderer until build() runs init().
     */
    public static class Builder{

        private Context mContext;

        private int mOffScreenRenderWidth;
        private int mOffScreenRenderHeight;

        /**
         * Both flags default to true, so beauty and filter are on unless the caller turns them
         * off.
         */
        private boolean mIsEnableBeauty = true;
        private boolean mIsEnableFilter = true;

        /**
         * If never set, this stays 0.0f, and init() still applies that value to the renderer.
         */
        private float mFilterStrength;

        /**
         * If never set, this stays null; init() still passes it to setFilterStyle, and the face
         * effect below is passed to the renderer constructor the same way.
         */
        private String mFilterStyle;

        private String mBeautyFaceEffect;

        /**
         * Filled by setBeautyParam in call order; duplicates are kept, and init() applies all of
         * them in that same order.
         */
        private List<BeautyParam> mBeautyParamList;//美颜参数集合

        private OnBeautyProcessListener mOnBeautyProcessListener;//处理监听

        /**
         * Width and height become the renderer's off-screen size; the listener goes into the
         * renderer constructor rather than being set afterwards.
         */
        public Builder(Context context,int offScreenRenderWidth,int offScreenRenderHeight,OnBeautyProcessListener onBeautyProcessListener){
            mContext = context;
            mBeautyParamList = new ArrayList<>();
            mOnBeautyProcessListener = onBeautyProcessListener;
            mOffScreenRenderWidth = offScreenRenderWidth;
            mOffScreenRenderHeight = offScreenRenderHeight;
        }

        public Builder setIsEnableBeauty(boolean isEnableBeauty){
            mIsEnableBeauty = isEnableBeauty;
            return Builder.this;
        }

        public Builder setIsEnableFilter(boolean isEnableFilter){
            mIsEnableFilter = isEnableFilter;
            return Builder.this;
        }

        public Builder setFilterStrength(float filterStrength){
            mFilterStrength = filterStrength;
            return Builder.this;
        }

        public Builder setFilterStyle(String filterStyle){
            mFilterStyle = filterStyle;
            return Builder.this;
        }

        public Builder setBeautyFaceEffect(String face_effect){
            mBeautyFaceEffect = face_effect;
            return Builder.this;
        }


        public SenseMeBeautyHelperForOffScreenRender build(){
            return new SenseMeBeautyHelperForOffScreenRender(this);
        }

        /**
         * Appends rather than replaces, so calling it twice for the same index sends both values
         * to the renderer, the earlier one first.
         */
        public Builder setBeautyParam(BeautyParam beautyParam) {
            mBeautyParamList.add(beautyParam);
            return Builder.this;
        }

    }

    private CameraOffscreenRender mCameraOffscreenRender;

    /**
     * Kept after construction, but init() reads it only once, so changing the builder after
     * build() does not affect this instance.
     */
    private Builder mBuilder;

    /**
     * Private, so instances come only from Builder.build(); init() runs here, so the renderer
     * exists before any interface method can be called.
     */
    private SenseMeBeautyHelperForOffScreenRender(Builder builder){
        mBuilder = builder;
        init();
    }

    @Override
    public float getFps() {
        return mCameraOffscreenRender.getFps();
    }

    @Override
    public void enableBeauty(boolean enableBeauty) {
        mCameraOffscreenRender.enableBeautify(enableBeauty);
    }

    @Override
    public void setBeautyParam(BeautyParam beautyParam) {
        // A null parameter, or one whose index equals BeautyIndex.NONE, is ignored silently;
        // otherwise the value is divided by 100 before forwarding, so a beautyValue of 50 becomes
        // 0.5f.
        if (beautyParam == null || beautyParam.beautyIndex.index == BeautyIndex.NONE.index){
            return;
        }
        //将参数转换成Framwork需要的参数
        mCameraOffscreenRender.setBeautyParam(beautyParam.beautyIndex.index,beautyParam.beautyValue/100.f);
    }

    @Override
    public void setFilterStyle(String filterStyle) {
        mCameraOffscreenRender.setFilterStyle(filterStyle);
    }

    @Override
    public void setFps(int fps) {
        mCameraOffscreenRender.setFps(fps);
    }

    @Override
    public void setFilterStrength(float strength) {
        mCameraOffscreenRender.setFilterStrength(strength);
    }

    @Override
    public void enableFilter(boolean enable) {
        mCameraOffscreenRender.enableFilter(enable);
    }

    @Override
    public void setOnBeautyProcessListener(OnBeautyProcessListener onBeautyProcessListener) {
        mCameraOffscreenRender.setOnBeautyProcessListener(onBeautyProcessListener);
    }

    /**
     * The renderer must be created before the setters below run, because each of them dereferences
     * the field.
     */
    private void init(){
        mCameraOffscreenRender = new CameraOffscreenRender(mBuilder.mContext,
                mBuilder.mOffScreenRenderWidth,
                mBuilder.mOffScreenRenderHeight,
                mBuilder.mBeautyFaceEffect,
                mBuilder.mOnBeautyProcessListener);

        // The same builder flag reaches the renderer through both enableBeauty and
        // setBeautyEnable, two separate entry points.
        enableBeauty(mBuilder.mIsEnableBeauty);
        enableFilter(mBuilder.mIsEnableFilter);

        setBeautyEnable(mBuilder.mIsEnableBeauty);
        setFilterStyle(mBuilder.mFilterStyle);

        // Goes through setBeautyParam, so the null and NONE checks and the divide-by-100 scaling
        // apply here too.
        for (BeautyParam beautyParam : mBuilder.mBeautyParamList){
            setBeautyParam(beautyParam);
        }
        setFilterStrength(mBuilder.mFilterStrength);
        // Created with the builder's context; start() here is matched by stop() in destroy().
        mAccelerometer = new Accelerometer(mBuilder.mContext);
        mAccelerometer.start();
    }


    @Override
    public void capture(final OnCaptureListener onCaptureListener) {
        mCameraOffscreenRender.capture(onCaptureListener);
    }

    /**
     * Left empty, so surface teardown happens only through destroy().
     */
    @Override
    public void surfaceDestroyed() {
    //do nothing
    }

    @Override
    public void destroy() {
        // The surface is released before the renderer is destroyed, and the accelerometer is
        // stopped last.
        mCameraOffscreenRender.surfaceDestroyed();
        mCameraOffscreenRender.onDestroy();
        mAccelerometer.stop();
    }

    @Override
    public void setNoCameraBg(Bitmap showBg) {
        mCameraOffscreenRender.setNoCameraBg(showBg);
    }

    @Override
    public void setNoCameraBg(int noCol, int width, int height) {
        mCameraOffscreenRender.setNoCameraBg(noCol, width, height);
    }

    /**
     * Forwards to the renderer's setViePort with the same x, y, width and height.
     */
    @Override
    public void setViewPort(int x, int y, int width, int height) {
        mCameraOffscreenRender.setViePort(x,y,width,height);
    }

    @Override
    public void onResume() {
        mCameraOffscreenRender.onResume();
    }

    @Override
    public void onPause() {
        mCameraOffscreenRender.onPause();
    }

    @Override
    public void setVideoSize(int videoWidth,int videoHeight){
        mCameraOffscreenRender.setVideoSize(videoWidth, videoHeight);
    }

    @Override
    public Camera getCamera() {
        return mCameraOffscreenRender.getCamera();
    }

    @Override
    public int getCameraID() {
        return mCameraOffscreenRender.getCameraID();
    }

    @Override
    public void surfaceCreated() {
        mCameraOffscreenRender.surfaceCreated();
    }

    @Override
    public boolean isFrontCamera() {
        return mCameraOffscreenRender.isFrontCamera();
    }

    @Override
    public void setPostFrameProcessListener(PostFrameProcessListener postFrameProcessListener) {
        mCameraOffscreenRender.setPostFrameProcessListener(postFrameProcessListener);
    }

    /**
     * The success flag comes straight from the renderer.
     */
    @Override
    public boolean openCamera() {
        return mCameraOffscreenRender.openCamera();
    }

    @Override
    public void closeCamera() {
        mCameraOffscreenRender.closeCamera();
    }

    @Override
    public boolean switchCamera() {
        return mCameraOffscreenRender.switchCamera();
    }

    @Override
    public int getPreviewWidth() {
        return mCameraOffscreenRender.getPreviewWidth();
    }

    @Override
    public int getPreviewHeight() {
        return mCameraOffscreenRender.getPreviewHeight();
    }

    @Override
    public void setBeautyEnable(boolean beautyEnable) {
        mCameraOffscreenRender.setBeautyEnable(beautyEnable);
    }
}
