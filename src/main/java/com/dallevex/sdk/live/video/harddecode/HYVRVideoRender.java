/*
 * Drives a native VR video renderer from a dedicated render thread that owns the EGL context, the
 * window surface and the native context handle. The constructor starts that thread and posts EGL
 * and native setup first, so every later task on the same looper finds them ready; release posts
 * teardown and then stops the looper. Public setters only post tasks: the double-screen, asteroid,
 * rotation and scale setters store their value on the render thread and forward it to native code
 * when a native context exists, and adding an output surface replays those stored values. Removing
 * the current output surface pauses the target and blocks the caller on a semaphore until the
 * render thread has dropped that surface.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.gles.EglCore;
import com.dallevex.sdk.live.gles.WindowSurface;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr.IRender;

import java.nio.ByteBuffer;

@TargetApi(16)
public abstract class HYVRVideoRender extends HYMVideoRender {

    /**
     * Render target that also carries the native renderer handle; 0 means no native renderer
     * exists, and every native call below is guarded on it.
     */
    class VRRenderTarget extends HYRenderTarget {
        long mNativeContext = 0;
    }

    protected EglCore mEglCore;
    protected VRRenderTarget mRenderTarget;
    protected Handler mRenderHandler;
    private HandlerThread mRenderThread;

    /**
     * View settings kept on the Java side so they can be pushed again to native code whenever a
     * new output surface is attached; they are written only inside tasks run on the render thread.
     */
    private float mHorizontalAngle = 0.0f;
    private float mVerticalAngle = 0.0f;
    private float mAngle = 0.0f;
    private float mScale = 0.0f;
    private boolean mUseDoubleScreen = false;
    private boolean mUseAsteroid = false;

    protected IRender.ScaleType mScaleType = IRender.ScaleType.Fit;
    protected HYConstant.VRStyle mStyle = HYConstant.VRStyle.panoramic360;

    /**
     * The trailing long argument of these calls is the native context handle held in
     * mRenderTarget.mNativeContext.
     */
    private native void SetStyle(long style, long i);

    private native void SetRotate(float horizontalAngle, float verticalAngle, float angle, long i);

    private native void SetUseDoubleScreen(boolean isUsed, long i);

    private native void SetUseAstroid(boolean isUsed, long i);

    private native void SetScale(float scale, long i);

    private native void SetScaleType(int scaleType, long i);

    private native void SizeChanged(int width, int height, long i);

    private native ByteBuffer CaptureFrame(int width, int height, long i);

    private native void ReleaseCaptureFrame(ByteBuffer bitmap);


    public HYVRVideoRender(String description, String tag) {
        super(tag, description);
        YCLog.info(tag, "VRVideoRender constructor"+description);
        // The target must exist before createRenderThread, because the setup task posted there
        // reads and sets its native context.
        mRenderTarget = new VRRenderTarget();
        createRenderThread();
    }

    @Override
    public void release() {
        YCLog.info(TAG, "VRVideoRender release"+mDescription);
        releaseRenderThread();
    }

    @Override
    public void addOutputSurface(final HYOutputSurface outputSurface) {
        YCLog.info(TAG, "addOutputSurface:"+outputSurface+mDescription);
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                handleAddOutputSurface(outputSurface);
            }
        });
    }

    @Override
    public void removeOutputSurface(final HYOutputSurface outputSurface) {
        if(mRenderTarget.mOutputSurface == null){
            YCLog.info(TAG, "removeOutputSurface error"+mDescription);
            return;
        }
        YCLog.info(TAG, "removeOutputSurface enter permit:" + mRemoveSurfaceSem.availablePermits() + " suf:" + outputSurface + " compare with:" + mRenderTarget.mOutputSurface.surface + mDescription);
        // Only the surface currently attached is paused and waited for; any other surface returns
        // without blocking.
        if (outputSurface.surface.equals(mRenderTarget.mOutputSurface.surface)) {
            // Set from the caller's thread at once, before the render thread gets to the removal
            // task.
            mRenderTarget.mPause = true;
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleRemoveOutputSurface(outputSurface);
                }
            });

            // Blocks until the render thread releases a permit, either in
            // handleRemoveOutputSurface or in handleReleaseEGL. If interrupted, the error is
            // logged and the method returns without further waiting.
            try {
                mRemoveSurfaceSem.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
                YCLog.error(TAG, YCLog.getExceptionString(e)+mDescription);
            }
        }
        YCLog.info(TAG, "removeOutputSurface leave permit:" + mRemoveSurfaceSem.availablePermits() + " suf:" + outputSurface+mDescription);
    }

    @Override
    public void setUseDoubleScreen(final boolean isUsed) {
        YCLog.info(TAG, "setUseDoubleScreen isUsed:"+isUsed+" tgt:"+mRenderTarget.mNativeContext+mDescription);
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                mUseDoubleScreen = isUsed;
                // Without a native context the value is only stored, and handleAddOutputSurface
                // applies it later.
                if(mRenderTarget.mNativeContext != 0)
                    SetUseDoubleScreen(isUsed,mRenderTarget.mNativeContext);
            }
        });
    }

    @Override
    public void setUseAsteroid(final boolean isUsed) {
        YCLog.info(TAG, "setUseAsteroid isUsed:"+isUsed+" tgt:"+mRenderTarget.mNativeContext+mDescription);
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                mUseAsteroid = isUsed;
                if( mRenderTarget.mNativeContext != 0)
                    SetUseAstroid(isUsed,mRenderTarget.mNativeContext);
            }
        });
    }

    @Override
    public void setRotate(final float horizontalAngle, final float verticalAngle, final float angle) {

        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                mHorizontalAngle = horizontalAngle;
                mVerticalAngle = verticalAngle;
                mAngle = angle;
                // Angles are stored even when the native context is missing, so a later surface
                // attach still replays them.
                if (mRenderTarget.mNativeContext != 0L)
                    SetRotate(horizontalAngle,verticalAngle,angle,mRenderTarget.mNativeContext);
                else
                    YCLog.info(TAG, "setRotate error horizontalAngle:"+horizontalAngle+" verticalAngle:"+verticalAngle+" angle:"+angle+" tgt:"+mRenderTarget.mNativeContext+mDescription);
            }
        });
    }

    @Override
    public void setScale(final float scale) {
        YCLog.info(TAG, "setScale scale:"+scale+" tgt:"+mRenderTarget.mNativeContext+mDescription);
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                mScale = scale;
                if (mRenderTarget.mNativeContext != 0) {
                    SetScale(scale, mRenderTarget.mNativeContext);
                }
            }
        });
    }

    @Override
    public void setVRStyle(final HYConstant.VRStyle vrStyle) {
        YCLog.info(TAG, "setVRStyle style:"+vrStyle+" tgt:"+mRenderTarget.mNativeContext+mDescription);
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                // Without a native context the style change is dropped.
                if (mRenderTarget.mNativeContext != 0) {
                    SetStyle(vrStyle.value, mRenderTarget.mNativeContext);
                }
            }
        });
    }

    protected abstract long createNativeRender();

    /**
     * Guards against a zero handle, so it can be called twice in a row on a handle reset to 0.
     */
    protected void destroyNativeRender(long nativeContext){
        YCLog.info(TAG,"destroyNativeRender ctx:"+nativeContext+mDescription);
        if(nativeContext != 0)
            ReleaseContext(nativeContext);
    }
    protected native void ReleaseContext(long nativeContext);



    private void createRenderThread(){
        YCLog.info(TAG, "createRenderThread"+mDescription);
        // getLooper below blocks until this thread has prepared its looper, so the handler is
        // valid when the constructor returns.
        mRenderThread = new HandlerThread("HYVRVideoRender", Process.THREAD_PRIORITY_URGENT_AUDIO);
        mRenderThread.start();
        mRenderThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                YCLog.info(TAG, "render thread uncaughtException"+mDescription);
                YCLog.info(TAG, YCLog.getExceptionString(e)+mDescription);
            }
        });
        mRenderHandler = new Handler(mRenderThread.getLooper());
        // Posted before any other task, so EGL and the native renderer are set up before any
        // surface or setting task runs.
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                handleSetupEGL();
            }
        });
    }

    private void releaseRenderThread(){
        // Quitting the looper inside the same task makes EGL teardown the last work done; tasks
        // posted after it are not run.
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                handleReleaseEGL();
                mRenderHandler.getLooper().quit();
            }
        });
    }

    private void handleSetupEGL(){
        YCLog.info(TAG, "handleSetupEGL"+mDescription);
        // The native renderer is created only once per render target; a nonzero handle is kept.
        mEglCore = new EglCore(null, 2);
        if(mRenderTarget.mNativeContext == 0) {
            mRenderTarget.mNativeContext = createNativeRender();
            YCLog.info(TAG, "handleSetupEGL createNativeRender:"+mRenderTarget.mNativeContext+mDescription);
        }
    }

    protected void handleReleaseEGL() {
        if (mRenderTarget.mWindowSurface != null) {
            // The native renderer is destroyed with this surface current, because its GL objects
            // belong to that context. If no window surface exists, the native context is
            // destroyed below without a current surface.
            mRenderTarget.mWindowSurface.makeCurrent();
            if (mRenderTarget.mNativeContext != 0) {
                destroyNativeRender(mRenderTarget.mNativeContext);
                mRenderTarget.mNativeContext = 0;
            }
            mRenderTarget.mWindowSurface.release();
            mRenderTarget.mWindowSurface = null;
        }
        // Reached with a nonzero handle only when no window surface existed.
        if (mRenderTarget.mNativeContext != 0) {
            destroyNativeRender(mRenderTarget.mNativeContext);
            mRenderTarget.mNativeContext = 0;
        }
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
        // The semaphore release also wakes a caller still blocked in removeOutputSurface when
        // teardown happens first.
        mRenderListener.onRenderDestroy();
        mRemoveSurfaceSem.release();
        YCLog.info(TAG, "handleReleaseEGL permit:" + mRemoveSurfaceSem.availablePermits()+mDescription);
    }

    protected void getScreenshot(final int width, final int height,final HYMediaPlayer.OnScreenshotListener listener){
        YCLog.info(TAG,"getScreenshot w:"+width+" h:"+height+" listener:"+listener+mDescription);
        // Capture runs on the render thread, where the native context lives; the listener gets
        // null when captureFrame fails.
        if (mRenderHandler != null) {
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bmp = captureFrame(width,height);
                    listener.onScreenshot(bmp);
                }
            });


        }
    }

    protected void handleAddOutputSurface(HYOutputSurface outputSurface){
        // The old window surface is detached from the context before it is released.
        mEglCore.makeNothingCurrent();
        if(mRenderTarget.mWindowSurface != null) {
            mRenderTarget.mWindowSurface.release();
            mRenderTarget.mWindowSurface = null;
        }
        YCLog.info(TAG, "handleAddOutputSurface:"+outputSurface+" isFirstRender:"+mIsFirstRender+mDescription);
        if (outputSurface.surface instanceof Surface) {
            mRenderTarget.mWindowSurface = new WindowSurface(mEglCore, (Surface) outputSurface.surface, false);
        } else if (outputSurface.surface instanceof SurfaceTexture) {
            mRenderTarget.mWindowSurface = new WindowSurface(mEglCore, (SurfaceTexture) outputSurface.surface);
        } else {
            YCLog.error(TAG, "handleAddOutputSurface surface error:"+mRenderTarget.mOutputSurface+mDescription);
            return;
        }
        mRenderTarget.mOutputSurface = outputSurface;
        mRenderTarget.mPause = false;
        // The new surface must be current before outputSurfaceChanged, since the native size and
        // scale calls work on it.
        mRenderTarget.mWindowSurface.makeCurrent();
        outputSurfaceChanged(mRenderTarget);
        // These calls post new tasks to this same handler, so they run after this one and push the
        // stored settings to the native renderer for the new surface.
        setUseDoubleScreen(mUseDoubleScreen);
        setUseAsteroid(mUseAsteroid);
        setRotate(mHorizontalAngle, mVerticalAngle, mAngle);
        setScale(mScale);
    }

    private void handleRemoveOutputSurface(HYOutputSurface surface){
        // The target may have been swapped by a later addOutputSurface before this runs. In that
        // case nothing is released and the new target is drawn again, and the permit is still
        // returned so the waiting caller wakes up.
        if(mRenderTarget.mWindowSurface != null && surface.surface.equals(mRenderTarget.mOutputSurface.surface)) {
            mRenderTarget.mWindowSurface.makeCurrent();
            mRenderTarget.mWindowSurface.release();
            mRenderTarget.mWindowSurface = null;
        } else if (mRenderTarget.mWindowSurface != null) {
            // Undoes the pause set by removeOutputSurface, because the current target is still
            // attached.
            mRenderTarget.mPause = false;
        }
        mRemoveSurfaceSem.release();
        YCLog.info(TAG, "handleRemoveOutputSurface permit:" + mRemoveSurfaceSem.availablePermits() + " srf:" + surface + " compare with:" + mRenderTarget.mOutputSurface.surface+mDescription);
    }

    private void outputSurfaceChanged(VRRenderTarget target){
        // Sends the output surface size and its scale mode value to the native renderer; skipped
        // without a native context.
        if(target.mNativeContext != 0) {
            HYOutputSurface outputSurface = target.mOutputSurface;
            SizeChanged(outputSurface.width, outputSurface.height, target.mNativeContext);
            SetScaleType(outputSurface.scaleMode.value, target.mNativeContext);
        }
    }

    public Bitmap captureFrame(int width,int height) {
        if(mRenderTarget.mNativeContext == 0){
            YCLog.info(TAG,"capture frame context null"+mDescription);
            return null;
        }
        // Returns a buffer holding an 8-byte header followed by the pixel data.
        ByteBuffer bitmap = CaptureFrame(width, height, mRenderTarget.mNativeContext);
        if(bitmap == null){
            YCLog.info(TAG,"capture frame, frame struct null"+mDescription);
            return null;
        }
        Bitmap bmp = null;
        bitmap.rewind();
        // header: little-endian width and height, followed by the pixel data
        byte[]buf = new byte[4];
        bitmap.get(buf);
        // Assembles a little-endian int: the byte 2 term is shifted to the top and then
        // unsigned-shifted down so its sign bits are cleared. For bytes 0x80, 0x07, 0x00, 0x00
        // this gives 0x0780 = 1920.
        int textureWidth = (buf[0]&0xff)|((buf[1] << 8)&0xff00)|((buf[2] << 24) >>> 8)|(buf[3] << 24);
        bitmap.get(buf);
        int textureHeight = (buf[0]&0xff)|((buf[1] << 8)&0xff00)|((buf[2] << 24) >>> 8)|(buf[3] << 24);
        YCLog.info(TAG,"capture frame width:"+textureWidth+" height:"+textureHeight+mDescription);
        // After the two header reads, the buffer position sits at the pixel data, and
        // copyPixelsFromBuffer reads from there; it needs width times height times 4 bytes for
        // ARGB_8888, e.g. 1920 by 1080 needs 8294400 bytes.
        bmp = Bitmap.createBitmap(textureWidth,textureHeight, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(bitmap);
        // The buffer is handed back to native code only after its pixels have been copied into the
        // Java bitmap.
        ReleaseCaptureFrame(bitmap);
        return bmp;
    }

    @Override
    public boolean hasRenderTarget(){
        // True once a window surface is attached, until it is removed or torn down; read from the
        // caller's thread without posting.
        return mRenderTarget.mWindowSurface != null;
    }

}
