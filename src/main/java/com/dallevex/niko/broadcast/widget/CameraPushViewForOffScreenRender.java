/*
 * Preview surface that draws textures produced by the offscreen camera render helper singleton.
 * While attached it registers a frame listener. When the helper reports its EGL context, the view
 * starts rendering with that context, and each later frame stores its texture id and requests a
 * redraw. The renderer blits that texture fitted to the view with ClipBounds scaling; it is
 * rebuilt on each surface creation and destroyed with the surface.
 */
package com.dallevex.niko.broadcast.widget;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.dallevex.niko.broadcast.beautysdk.IFrameListener;
import com.dallevex.niko.broadcast.beautysdk.MyGLSurfaceView;
import com.dallevex.niko.broadcast.util.NikoCameraOffscreenRenderHelper;

import huya.com.libcommon.beautysdk.display.TextureBlitRenderer;
import huya.com.libcommon.opengl.util.OpenglScaleUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class CameraPushViewForOffScreenRender extends MyGLSurfaceView {

    /**
     * This flag is volatile so a write from the surface callbacks is seen by whichever thread
     * delivers frames. Frames that arrive while it is false are dropped.
     */
    private volatile boolean mIsSurfaceCreate;

    private TextureBlitRenderer mRenderer;

    /**
     * A value of -1 means no frame has arrived yet; in that case onDrawFrame only clears the view
     * to black.
     */
    private int mShareTextureId = -1;
    /**
     * These hold the preview size the fit was last computed for. Starting at 0 forces a fit on the
     * first frame that has a non-zero preview size.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * While mSize is null, the texture is drawn over the whole view.
     */
    private OpenglScaleUtil.Size mSize;

    public CameraPushViewForOffScreenRender(Context context) {
        this(context, null);
    }

    public CameraPushViewForOffScreenRender(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this mode a redraw happens only when a frame update calls requestRender.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    private IFrameListener mFrameListener = new IFrameListener() {
        @Override
        public void onFrameUpdate(int texture, int width, int height, long timestamp) {
            if (mIsSurfaceCreate) {
                mShareTextureId = texture;
                requestRender();
            }
        }

        @Override
        public void onBeautyEGLInitialed(EGLContext eglContext) {
            // Rendering does not begin until the helper's EGL context is available.
            start(eglContext);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NikoCameraOffscreenRenderHelper.getInstance().addFrameListener(mFrameListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NikoCameraOffscreenRenderHelper.getInstance().removeFrameListener(mFrameListener);
    }

    private void start(EGLContext eglContext) {
        start(eglContext, new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                // Each surface creation builds a fresh TextureBlitRenderer, first destroying any
                // earlier one, so the renderer's GL objects belong to the current surface.
                if (null != mRenderer) {
                    mRenderer.destroy();
                }
                mRenderer = new TextureBlitRenderer();
                mRenderer.init();
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {

            }

            @Override
            public void onDrawFrame(GL10 gl) {
                // The view is cleared to opaque black on every frame, so areas outside the fitted
                // rectangle, and any frame drawn before the first texture arrives, show black.
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                if (mShareTextureId != -1) {
                    // The fit is recomputed only when the preview size changes. For example, a
                    // switch from a 720x1280 preview to 1080x1920 triggers one recompute, and
                    // later frames reuse mSize. A change in the view's own size alone does not
                    // trigger it.
                    if (mVideoWidth != NikoCameraOffscreenRenderHelper.getInstance().getPreviewWidth()
                            || mVideoHeight != NikoCameraOffscreenRenderHelper.getInstance().getPreviewHeight()) {
                        mVideoWidth = NikoCameraOffscreenRenderHelper.getInstance().getPreviewWidth();
                        mVideoHeight = NikoCameraOffscreenRenderHelper.getInstance().getPreviewHeight();
                        mSize = OpenglScaleUtil.calcFitSize(mVideoWidth, mVideoHeight,
                                getWidth(), getHeight(), OpenglScaleUtil.ScaleMode.ClipBounds);
                    }
                    if (mSize != null) {
                        mRenderer.draw(mSize.x, mSize.y,
                                mSize.width, mSize.height, mShareTextureId);
                    } else {
                        mRenderer.draw(0, 0, getWidth(), getHeight(), mShareTextureId);
                    }
                }

            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        // The flag is set after super, so frames are accepted only once the surface exists.
        mIsSurfaceCreate = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (null != mRenderer) {
            // The renderer is released before super tears down the surface. mIsSurfaceCreate is
            // cleared only afterwards, so a frame arriving during teardown can still update the
            // texture id.
            mRenderer.destroy();
        }
        super.surfaceDestroyed(holder);
        mIsSurfaceCreate = false;
    }
}
