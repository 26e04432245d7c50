/*
 * Renders with OpenGL ES 2 in an EGL context that can share objects with another context, such as
 * one delivered through IFrameListener.onBeautyEGLInitialed. The constructor installs a context
 * factory; start must then be called once with the context to share and a renderer, which starts
 * rendering and applies the render mode. Render modes requested before start are only remembered
 * and applied inside start.
 */
package com.dallevex.niko.broadcast.beautysdk;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * @desc: 使用FixBugGLSurfaceView进行替换GLSurfaceView
 */
public class MyGLSurfaceView extends FixBugGLSurfaceView {

    /**
     * EGL_NO_CONTEXT means no shared context; the factory then creates its own context without
     * sharing.
     */
    private EGLContext mShareEGLContext = EGL10.EGL_NO_CONTEXT;
    /**
     * Lets only the first start call store a context and renderer; volatile makes its writes
     * visible to other threads.
     */
    private volatile boolean mIsStarted;
    private int mRenderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;

    public MyGLSurfaceView(Context context) {
        this(context, null);
    }

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        initEGLContextFactory();
    }

    private void initEGLContextFactory() {
        setEGLContextFactory(new EGLContextFactory() {
            @Override
            public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
                int[] attrib_list = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
                // Runs on the GL thread when the context is created, reading the share context
                // stored by start; that is why start assigns it before setRenderer.
                if (mShareEGLContext == EGL10.EGL_NO_CONTEXT) {
                    return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
                } else {
                    return egl.eglCreateContext(display, eglConfig, mShareEGLContext, attrib_list);
                }
            }

            @Override
            public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
                // The view's own context is destroyed whether or not it shares; the shared
                // context itself belongs to its maker.
                egl.eglDestroyContext(display, context);
            }
        });
    }

    public void start(EGLContext shareEGLContext, GLSurfaceView.Renderer renderer) {
        if (!mIsStarted) {
            mShareEGLContext = shareEGLContext;
            // Set before the setRenderMode call below, otherwise that call would only record the
            // mode again instead of applying it.
            mIsStarted = true;
            setRenderer(renderer);
            setRenderMode(mRenderMode);
        }

    }

    @Override
    public void setRenderMode(int renderMode) {
        // 启动前只记录模式，start时再应用
        if (!mIsStarted) {
            mRenderMode = renderMode;
        } else {
            super.setRenderMode(renderMode);
        }
    }

}
