/*
 * A process-wide singleton that wraps one camera and beauty helper and fans its rendered frames
 * out to registered IFrameListeners. init must run before any delegated IBeautyHelper method,
 * because those calls forward to mBeautyHelper. init either builds a default SenseMe offscreen
 * helper or adopts the one passed in, and attaches an internal process listener. That listener
 * stores the shared EGL context and passes EGL setup and each drawn texture to every frame
 * listener; a listener added later gets the stored context at once. destroy tears down the helper,
 * clears the context and the listeners, and lets init run again.
 */
package com.dallevex.niko.broadcast.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;

import com.dallevex.niko.broadcast.activity.NikoAnchorBeautySettingConfig;
import com.dallevex.niko.broadcast.beautysdk.BeautyParam;
import com.dallevex.niko.broadcast.beautysdk.IBeautyHelper;
import com.dallevex.niko.broadcast.beautysdk.IFrameListener;
import com.dallevex.niko.broadcast.beautysdk.SenseMeBeautyHelperForOffScreenRender;

import huya.com.libcommon.beautysdk.inter.OnBeautyProcessListener;
import huya.com.libcommon.beautysdk.inter.OnCaptureListener;
import huya.com.libcommon.beautysdk.inter.PostFrameProcessListener;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLContext;

public class NikoCameraOffscreenRenderHelper implements IBeautyHelper {
    /**
     * Created lazily on the first getInstance call. getInstance is synchronized, so only one
     * instance is ever built.
     */
    private static volatile NikoCameraOffscreenRenderHelper mInstance;

    private IBeautyHelper mBeautyHelper;

    /**
     * Copy-on-write lets the frame callbacks iterate while other threads add or remove listeners,
     * without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<IFrameListener> mFrameListeners = new CopyOnWriteArrayList<>();

    /**
     * The last EGL context reported by the helper. It is null before the helper reports one and
     * again after destroy.
     */
    private EGLContext mShareEGLContext;

    /**
     * While true, further init calls return early until destroy clears it.
     */
    private volatile boolean mIsInitail;

    private NikoCameraOffscreenRenderHelper() {
    }

    public static synchronized NikoCameraOffscreenRenderHelper getInstance() {
        if (null == mInstance) {
            mInstance = new NikoCameraOffscreenRenderHelper();
        }
        return mInstance;
    }

    public void init(Context context, int width, int height) {
        // Passes null, so init builds the default helper.
        init(context, width, height, null);
    }

    /**
     * The flag is checked under the class lock, the same lock destroy uses. While the helper is
     * initialized, the context, sizes and helper of a later call are ignored.
     */
    public synchronized void init(Context context, int width, int height, SenseMeBeautyHelperForOffScreenRender beautyHelper) {
        synchronized (NikoCameraOffscreenRenderHelper.class) {
            if (mIsInitail) {
                return;
            }
        }
        // Set before the helper is built, so a later init returns early even if building throws.
        mIsInitail = true;

        mBeautyHelper = beautyHelper;
        if (null == mBeautyHelper) {
            // The default helper is built with mOnBeautyProcessListener so frames reach
            // mFrameListeners; a helper passed in is given this listener below.
            mBeautyHelper = new SenseMeBeautyHelperForOffScreenRender.Builder(context, width, height, mOnBeautyProcessListener)
                    .setFilterStrength(100.0F)
                    .setIsEnableFilter(true)
                    .setIsEnableBeauty(true)
                    .setBeautyFaceEffect(NikoAnchorBeautySettingConfig.getInstance(context).getBeautyFacePath())
                    .build();
        } else {
            mBeautyHelper.setOnBeautyProcessListener(mOnBeautyProcessListener);
        }
    }

    @Override
    public void setFilterStyle(String filterStyle) {
        // This and every other delegating method need init first, because mBeautyHelper is null
        // until then.
        mBeautyHelper.setFilterStyle(filterStyle);
    }

    @Override
    public void setFilterStrength(float filterStrength) {
        mBeautyHelper.setFilterStrength(filterStrength);
    }

    @Override
    public void enableFilter(boolean isEnableFilter) {
        mBeautyHelper.enableFilter(isEnableFilter);
    }

    @Override
    public void enableBeauty(boolean isEnableBeauty) {
        mBeautyHelper.enableBeauty(isEnableBeauty);
    }

    @Override
    public void setBeautyParam(BeautyParam param) {
       mBeautyHelper.setBeautyParam(param);
    }

    @Override
    public boolean openCamera() {
        return mBeautyHelper.openCamera();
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
    public void destroy() {
        // Destroying the helper and clearing the flag share the class lock, so an init running at
        // the same time sees either both done or neither. The mBeautyHelper reference itself stays
        // set.
        synchronized (NikoCameraOffscreenRenderHelper.class) {
            mBeautyHelper.destroy();
            mIsInitail = false;
        }
        mShareEGLContext = null;
        // Listeners are dropped, so callers must add them again after the next init.
        clearFrameListeners();
    }

    @Override
    public void setNoCameraBg(Bitmap bitmap) {
        mBeautyHelper.setNoCameraBg(bitmap);
    }

    @Override
    public void setViewPort(int x, int y, int width, int height) {
        mBeautyHelper.setViewPort(x, y, width, height);
    }

    @Override
    public void setNoCameraBg(int width, int height, int color) {
        mBeautyHelper.setNoCameraBg(width, height, color);
    }

    @Override
    public void onResume() {
        mBeautyHelper.onResume();
    }

    @Override
    public void onPause() {
        mBeautyHelper.onPause();
    }

    @Override
    public void setVideoSize(int width, int height) {
        mBeautyHelper.setVideoSize(width, height);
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
    public void setPostFrameProcessListener(PostFrameProcessListener postFrameProcessListener) {
        mBeautyHelper.setPostFrameProcessListener(postFrameProcessListener);
    }

    @Override
    public void capture(OnCaptureListener onCaptureListener) {
        mBeautyHelper.capture(onCaptureListener);
    }

    @Override
    public float getFps() {
        return mBeautyHelper.getFps();
    }

    /**
     * Left empty: the listener used is the internal one that init gives the helper.
     */
    @Override
    public void setOnBeautyProcessListener(OnBeautyProcessListener onBeautyProcessListener) {

    }

    /**
     * Surface lifecycle callbacks are not forwarded to the wrapped helper.
     */
    @Override
    public void surfaceCreated() {

    }

    @Override
    public void surfaceDestroyed() {

    }

    @Override
    public void setBeautyEnable(boolean isBeauty) {
        mBeautyHelper.setBeautyEnable(isBeauty);
    }

    @Override
    public int getCameraID() {
        return mBeautyHelper.getCameraID();
    }

    private OnBeautyProcessListener mOnBeautyProcessListener = new OnBeautyProcessListener() {
        @Override
        public void onBeautyEGLInitialed(EGLContext context) {
            // Stored before notifying, so addFrameListener can replay the context to listeners
            // that register later.
            mShareEGLContext = context;
            for (IFrameListener frameListener : mFrameListeners) {
                frameListener.onBeautyEGLInitialed(context);
            }
        }

        @Override
        public void onDrawFrame(int textureId, int textureWidth, int textureHeight, long timestamp) {
            // Each frame's texture id, size and timestamp reach the listeners in registration
            // order, on whatever thread the helper draws from.
            for (IFrameListener frameListener : mFrameListeners) {
                frameListener.onFrameUpdate(textureId, textureWidth, textureHeight, timestamp);
            }
        }

    };

    public void addFrameListener(IFrameListener frameListener) {
        // contains uses equals, so adding the same listener twice leaves one entry and skips the
        // replay.
        if (!mFrameListeners.contains(frameListener)) {
            mFrameListeners.add(frameListener);
            // A local copy, so a destroy that nulls the field between the check and the call
            // cannot pass null.
            EGLContext shareEGLContext = mShareEGLContext;
            if (null != shareEGLContext) {
                frameListener.onBeautyEGLInitialed(shareEGLContext);
            }
        }
    }

    public void removeFrameListener(IFrameListener frameListener) {
        // Removing a listener that is not registered does nothing.
        mFrameListeners.remove(frameListener);
    }

    private void clearFrameListeners() {
        mFrameListeners.clear();
    }

    @Override
    public void setFps(int frameRate) {
        mBeautyHelper.setFps(frameRate);
    }

}
