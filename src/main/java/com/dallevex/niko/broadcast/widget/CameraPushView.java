/*
 * Camera preview surface that hands all camera, filter and beauty work to a SenseMe-based helper
 * built in its constructor, passing itself for both of the builder's view arguments. Each
 * processed frame delivered to onDrawFrame is sent, under the view's lock, to every registered
 * frame listener. Surface and resume or pause events are forwarded to the helper, and detaching
 * from the window destroys it.
 */
package com.dallevex.niko.broadcast.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.dallevex.niko.broadcast.activity.NikoAnchorBeautySettingConfig;
import com.dallevex.niko.broadcast.beautysdk.BeautyParam;
import com.dallevex.niko.broadcast.beautysdk.IBeautyHelper;
import com.dallevex.niko.broadcast.beautysdk.SenseMeBeautyHelper;

import huya.com.libcommon.beautysdk.inter.OnBeautyProcessListener;
import huya.com.libcommon.beautysdk.inter.OnCaptureListener;
import huya.com.libcommon.beautysdk.inter.PostFrameProcessListener;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLContext;

/**
 * The view implements IBeautyHelper purely by forwarding to mBeautyHelper, so callers can treat
 * the view as the helper itself. As an OnBeautyProcessListener it receives frames and the
 * EGL-ready event.
 */
public class CameraPushView extends GLSurfaceView implements IBeautyHelper, OnBeautyProcessListener {

    /**
     * This list is guarded by this object's monitor, since add, remove and dispatch all lock on
     * this. It is an ArrayList, so a listener added twice gets every frame twice, and one remove
     * drops only one copy.
     */
    private final List<FrameListener> mFrameListeners = new ArrayList<>();
    /**
     * The helper is assigned once in the constructor and never replaced; every IBeautyHelper
     * method below forwards to it.
     */
    private IBeautyHelper mBeautyHelper;

    public CameraPushView(Context context) {
        this(context, null);
    }

    public CameraPushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper starts with a SMALL_FACE parameter of 0, filter and beauty both enabled, and
        // the face effect path read from the beauty config singleton for this context.
        mBeautyHelper = new SenseMeBeautyHelper.Builder(context, this, this)
                .setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.SMALL_FACE, 0))
                .setIsEnableFilter(true)
                .setIsEnableBeauty(true)
                .setBeautyFaceEffect(NikoAnchorBeautySettingConfig.getInstance(context).getBeautyFacePath()).build();
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        mBeautyHelper.setVideoSize(videoWidth, videoHeight);
    }

    public void addFrameListener(FrameListener frameListener) {
        synchronized (this) {
            mFrameListeners.add(frameListener);
        }
    }

    public void removeFrameListener(FrameListener frameListener) {
        synchronized (this) {
            mFrameListeners.remove(frameListener);
        }
    }

    /**
     * Listeners run on the calling thread while the lock is held. A listener must not add or
     * remove listeners from inside onFrameUpdate: the monitor is reentrant, so the call would not
     * block, but changing the list during the for-each throws ConcurrentModificationException.
     */
    @Override
    public void onDrawFrame(int texture, int width, int height, long timestamp) {
        synchronized (this) {
            for (FrameListener frameListener : mFrameListeners) {
                frameListener.onFrameUpdate(texture, width, height, timestamp);
            }
        }
    }

    @Override
    public void setFilterStyle(String s) {
        mBeautyHelper.setFilterStyle(s);
    }

    @Override
    public void setFilterStrength(float v) {
        mBeautyHelper.setFilterStrength(v);
    }

    @Override
    public void enableFilter(boolean b) {
        mBeautyHelper.enableFilter(b);
    }

    @Override
    public void enableBeauty(boolean b) {
        mBeautyHelper.enableBeauty(b);
    }

    @Override
    public void setBeautyParam(BeautyParam beautyParam) {
        mBeautyHelper.setBeautyParam(beautyParam);
    }

    @Override
    public void setOnBeautyProcessListener(OnBeautyProcessListener onBeautyProcessListener) {
        mBeautyHelper.setOnBeautyProcessListener(onBeautyProcessListener);
    }

    /**
     * This view takes no action when the beauty EGL context becomes ready.
     */
    @Override
    public void onBeautyEGLInitialed(EGLContext eglContext) {

    }

    @Override
    public void destroy() {
        mBeautyHelper.destroy();
    }

    @Override
    public boolean openCamera() {
        return mBeautyHelper.openCamera();
    }

    @Override
    public Camera getCamera() {
        return mBeautyHelper.getCamera();
    }

    @Override
    public boolean isFrontCamera() {
        return mBeautyHelper.isFrontCamera();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        // super runs first so GLSurfaceView has its surface before the helper is told. On destroy
        // the order reverses: the helper goes first, then super.
        mBeautyHelper.surfaceCreated();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mBeautyHelper.surfaceDestroyed();
        super.surfaceDestroyed(holder);
    }

    @Override
    public void closeCamera() {
        mBeautyHelper.closeCamera();
    }

    @Override
    public boolean switchCamera() {
        return mBeautyHelper.switchCamera();
    }

    @Override
    public int getPreviewWidth() {
        return mBeautyHelper.getPreviewWidth();
    }

    @Override
    public int getPreviewHeight() {
        return mBeautyHelper.getPreviewHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching tears the helper down. The constructor is the only place a helper is built, so
        // a later re-attach keeps using this same instance.
        destroy();
    }

    @Override
    public void setNoCameraBg(Bitmap bg) {
        mBeautyHelper.setNoCameraBg(bg);
    }

    @Override
    public void setViewPort(int i, int i1, int i2, int i3) {
        mBeautyHelper.setViewPort(i, i1, i2, i3);
    }

    @Override
    public void setNoCameraBg(int i, int i1, int i2) {
        mBeautyHelper.setNoCameraBg(i, i1, i2);
    }


    @Override
    public void onResume() {
        // Resume and pause go to the helper only; GLSurfaceView's own onResume and onPause are not
        // called here.
        mBeautyHelper.onResume();
    }

    @Override
    public void onPause() {
        mBeautyHelper.onPause();
    }

    @Override
    public float getFps() {
        return mBeautyHelper.getFps();
    }

    @Override
    public void setPostFrameProcessListener(PostFrameProcessListener postFrameProcessListener) {
        mBeautyHelper.setPostFrameProcessListener(postFrameProcessListener);
    }

    @Override
    public int getCameraID() {
        return mBeautyHelper.getCameraID();
    }

    @Override
    public void setBeautyEnable(boolean isBeautyEnable) {
        mBeautyHelper.setBeautyEnable(isBeautyEnable);
    }

    /**
     * This method is empty, so the requested fps has no effect, and getFps still reports the
     * helper's value.
     */
    @Override
    public void setFps(int fps) {

    }

    @Override
    public void capture(OnCaptureListener onCaptureListener) {
        mBeautyHelper.capture(onCaptureListener);
    }

    /**
     * Receives each texture id with its width, height and timestamp, on the thread that calls
     * onDrawFrame and while the view's lock is held.
     */
    public interface FrameListener {
        void onFrameUpdate(int texture, int width, int height, long timestamp);
    }

    /**
     * Callback set for push-stream outcomes: success, error, network lost or regained, and
     * interruption.
     */
    public interface OnCameraPushStreamListener {
        void onSuccess();

        void onError();

        void notNetWork();

        void hasNetWork();

        void onInterrupt();
    }

    @Override
    public void surfaceCreated() {

    }

    @Override
    public void surfaceDestroyed() {

    }
}
