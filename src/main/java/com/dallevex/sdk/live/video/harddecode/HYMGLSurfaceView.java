/*
 * Hosts a HYMGLSurfaceViewRender in a GLSurfaceView that asks for an OpenGL ES 2 context and
 * redraws continuously. Scale mode and offset changes are forwarded to the renderer. When
 * GLSurfaceView tears down its context, the custom factory first lets the renderer release its GL
 * resources.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.dallevex.sdk.api.HYConstant;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

@SuppressLint("ViewConstructor")
public class HYMGLSurfaceView extends GLSurfaceView implements HYMVideoView {
    /**
     * Same value as EGL14.EGL_CONTEXT_CLIENT_VERSION; EGL10 has no constant for this attribute.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    private String mDescription;
    private HYMGLSurfaceViewRender mRender;
    /**
     * Defaults to AspectFit and is pushed to the renderer in init.
     */
    private HYConstant.ScaleMode mScaleType = HYConstant.ScaleMode.AspectFit;

    public HYMGLSurfaceView(String description, Context context, HYMGLSurfaceViewRender render) {
        super(context);

        mDescription = description;
        mRender = render;

        init();
    }

    @Override
    public View getView() {
        return this;
    }

    public void init() {
        setEGLContextClientVersion(2);

        // The factory must be set before setRenderer, because GLSurfaceView rejects configuration
        // changes once a renderer is set.
        setEGLContextFactory(new GLSurfaceView.EGLContextFactory() {

            @Override
            public javax.microedition.khronos.egl.EGLContext createContext
                    (EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
                int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2,
                        EGL10.EGL_NONE};
                return egl.eglCreateContext(display, eglConfig,
                        EGL10.EGL_NO_CONTEXT, attrib_list);
            }

            @Override
            public void destroyContext(EGL10 egl,
                                       EGLDisplay display, javax.microedition.khronos.egl.EGLContext context) {
                // Runs on the GL thread while the context still exists, so the renderer frees its
                // GL objects before the context is destroyed.
                if (mRender != null) {
                    mRender.onGLContextDestroy();
                    mRender.release();
                }
                egl.eglDestroyContext(display, context);
            }
        });

        mRender.setVideoScaleMode(mScaleType);
        // setRenderer starts the GL thread, so it comes after every configuration call.
        setRenderer(mRender);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    @Override
    public void setSurfaceListener(OnSurfaceListener listener) {

    }

    @Override
    public void setVideoScaleMode(final HYConstant.ScaleMode scaleType) {
        // Applied directly on the caller's thread, unlike setVideoOffset, which is queued to the
        // GL thread.
        mScaleType = scaleType;
        if (mRender != null) {
            mRender.setVideoScaleMode(scaleType);
        }
    }

    @Override
    public void setVideoOffset(final int left, final int right, final int top, final int bottom) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mRender != null) {
                    mRender.setVideoOffset(left, right, top, bottom);
                }
            }
        });
    }

    @Override
    public void setParentSize(int parentW, int parentH) {

    }

    @Override
    public void queueEvent(Runnable r) {
        // Events are dropped when no renderer was supplied.
        if (mRender != null) {
            super.queueEvent(r);
        }
    }
}
