/*
 * Runs the base renderer's GL callbacks on a private HandlerThread, with a pbuffer EGL surface in
 * place of a view. The constructor posts the EGL setup, the surface callbacks and the first draw,
 * after which the draw loop reposts itself every 1000/fps ms. queueEvent posts onto the same
 * thread. onDestroy posts a final task that stops the loop, tears down EGL and quits the thread,
 * so EGL state is only touched on that thread.
 */
package huya.com.libcommon.beautysdk.display;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.duowan.ark.util.KLog;

import huya.com.libcommon.beautysdk.inter.OnBeautyProcessListener;

/**
 * The camera renderer without a view: it makes its own GL context with an off-screen surface of
 * the given size on a thread of its own, and draws a frame setFps times a second; each processed
 * frame goes to the OnBeautyProcessListener.
 */
public class CameraOffscreenRender extends CameraBaseRender {

    private static final int DEFAULT_FPS = 15;

    private final HandlerThread mThread;
    private final Handler mHandler;
    private final int mWidth;
    private final int mHeight;

    private EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL14.EGL_NO_SURFACE;
    /**
     * Volatile because these are written on one thread and read on another: setFps comes from
     * callers, and queueEvent reads mReleased off the render thread.
     */
    private volatile int mFps = DEFAULT_FPS;
    private volatile boolean mReleased;

    private final Runnable mDrawLoop = new Runnable() {
        @Override
        public void run() {
            if (mReleased || mEglSurface == EGL14.EGL_NO_SURFACE) {
                return;
            }
            // The next frame is timed from this frame's start on the uptime clock that postAtTime
            // uses, so drawing time comes out of the interval. At 15 fps frames are 66 ms apart,
            // and a frame that overruns posts the next one as already due.
            long start = SystemClock.uptimeMillis();
            onDrawFrame(null);
            EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
            long next = start + 1000L / Math.max(1, mFps);
            mHandler.postAtTime(this, next);
        }
    };

    public CameraOffscreenRender(Context context, int width, int height, String beautyEffectPath,
                                 OnBeautyProcessListener listener) {
        super(context, beautyEffectPath);
        mWidth = width;
        mHeight = height;
        mOnBeautyProcessListener = listener;
        mThread = new HandlerThread("CameraOffscreenRender");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The surface callbacks and the loop start only when EGL comes up; on failure the
                // thread stays idle and no frame is drawn.
                if (createEgl()) {
                    onSurfaceCreated(null, null);
                    onSurfaceChanged(null, mWidth, mHeight);
                    mHandler.post(mDrawLoop);
                }
            }
        });
    }

    /** Frames drawn per second. */
    public void setFps(int fps) {
        // Zero or negative values are ignored, and the last rate is kept.
        if (fps > 0) {
            mFps = fps;
        }
    }

    @Override
    protected void queueEvent(Runnable runnable) {
        // After release the runnable is dropped, so no GL work reaches a thread without a context.
        if (!mReleased) {
            mHandler.post(runnable);
        }
    }

    @Override
    protected boolean isOffscreenRender() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted rather than run here so that events already queued finish first while the context
        // is still current; quitSafely then lets due messages run and drops later ones.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mReleased = true;
                mHandler.removeCallbacks(mDrawLoop);
                releaseEgl();
                mThread.quitSafely();
            }
        });
    }

    private boolean createEgl() {
        mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // eglInitialize writes the EGL major version into version[0] and the minor version into
        // version[1].
        if (mEglDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mEglDisplay, version, 0, version, 1)) {
            KLog.error(TAG, "CameraOffscreenRender--> no EGL display");
            return false;
        }
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for one RGBA 8888, ES 2 config that supports pbuffers, and takes the first match.
        if (!EGL14.eglChooseConfig(mEglDisplay, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            KLog.error(TAG, "CameraOffscreenRender--> no EGL config");
            return false;
        }
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        mEglContext = EGL14.eglCreateContext(mEglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
        int[] surfaceAttributes = {EGL14.EGL_WIDTH, mWidth, EGL14.EGL_HEIGHT, mHeight, EGL14.EGL_NONE};
        mEglSurface = EGL14.eglCreatePbufferSurface(mEglDisplay, configs[0], surfaceAttributes, 0);
        if (mEglContext == EGL14.EGL_NO_CONTEXT || mEglSurface == EGL14.EGL_NO_SURFACE
                || !EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
            KLog.error(TAG, "CameraOffscreenRender--> EGL setup failed: " + EGL14.eglGetError());
            // Frees whatever part of the setup did succeed before reporting failure.
            releaseEgl();
            return false;
        }
        return true;
    }

    private void releaseEgl() {
        if (mEglDisplay != EGL14.EGL_NO_DISPLAY) {
            // Unbinds the context first so the surface and context can be destroyed. The handles
            // are then reset, which makes a second call a no-op and ends the draw loop through its
            // surface check.
            EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (mEglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
            }
            if (mEglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(mEglDisplay, mEglContext);
            }
            EGL14.eglTerminate(mEglDisplay);
        }
        mEglDisplay = EGL14.EGL_NO_DISPLAY;
        mEglContext = EGL14.EGL_NO_CONTEXT;
        mEglSurface = EGL14.EGL_NO_SURFACE;
    }
}
