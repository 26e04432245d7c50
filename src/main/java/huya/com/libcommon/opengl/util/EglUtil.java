/*
 * Builds an EGL display, an RGBA8888 ES 2 config, a context and a window surface over the given
 * Surface, then makes them current on the calling thread. swapBuffers posts frames, and destroy
 * takes everything apart in reverse order. Each field stays at its EGL_NO_* value until its step
 * succeeds, so destroy can release a half-built setup after init has reported an error. Failures
 * go to the listener instead of being thrown.
 */
package huya.com.libcommon.opengl.util;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import huya.com.libcommon.opengl.EglListener;

/**
 * A GL ES 2 context drawing into a window surface, made and used on one thread; failures go to
 * the EglListener.
 */
public class EglUtil {

    private final EglListener mListener;
    private EGLDisplay mDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mSurface = EGL14.EGL_NO_SURFACE;

    public EglUtil(EglListener listener) {
        mListener = listener;
    }

    /**
     * Makes a context (sharing with sharedContext when given) drawing into the surface, and makes
     * it current on this thread.
     */
    public void init(Surface surface, int width, int height, EGLContext sharedContext) {
        mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        // eglInitialize writes the major version at index 0 and the minor version at index 1.
        int[] version = new int[2];
        if (mDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mDisplay, version, 0, version, 1)) {
            error("eglInitialize failed");
            return;
        }
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // At most one config is asked for. A true return with a count of 0 still means nothing
        // matched, so both are checked.
        if (!EGL14.eglChooseConfig(mDisplay, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            error("eglChooseConfig failed");
            return;
        }
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        mContext = EGL14.eglCreateContext(mDisplay, configs[0],
                sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext, contextAttributes, 0);
        if (mContext == EGL14.EGL_NO_CONTEXT) {
            error("eglCreateContext failed: " + EGL14.eglGetError());
            return;
        }
        mSurface = EGL14.eglCreateWindowSurface(mDisplay, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0);
        if (mSurface == EGL14.EGL_NO_SURFACE) {
            error("eglCreateWindowSurface failed: " + EGL14.eglGetError());
            return;
        }
        if (!EGL14.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext)) {
            error("eglMakeCurrent failed: " + EGL14.eglGetError());
        }
    }

    /** Shows what was drawn. */
    public void swapBuffers() {
        // Does nothing when init never produced a surface.
        if (mSurface != EGL14.EGL_NO_SURFACE && !EGL14.eglSwapBuffers(mDisplay, mSurface)) {
            error("eglSwapBuffers failed: " + EGL14.eglGetError());
        }
    }

    public void destroy() {
        if (mDisplay == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        // Releases the context and surface from this thread before destroying them. The fields are
        // then reset, so a second destroy returns at once.
        EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (mSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(mDisplay, mSurface);
        }
        if (mContext != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(mDisplay, mContext);
        }
        EGL14.eglTerminate(mDisplay);
        mDisplay = EGL14.EGL_NO_DISPLAY;
        mContext = EGL14.EGL_NO_CONTEXT;
        mSurface = EGL14.EGL_NO_SURFACE;
    }

    private void error(String message) {
        if (mListener != null) {
            mListener.onEglError(message);
        }
    }
}
