/*
 * Shows decoded video through OpenGL. A GLSurfaceView renders with this class as its renderer, and
 * the renderer's external texture backs a SurfaceTexture. A Surface wrapping that texture is
 * handed to the listener so a player can decode into it. Each new frame requests a render, and
 * onDrawFrame latches the frame and draws it through OESTextureRender. onMeasure uses the size and
 * rotation from onVideoInfoChanged to shrink the GL view to the video's aspect ratio,
 * changePlayerMode picks where that view sits, and GL objects are released on detach.
 */
package com.dallevex.niko.common.player.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.common.player.bean.NikoPlayerMode;

import huya.com.libcommon.opengl.render.OESTextureRender;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class NikoVideoContainer extends FrameLayout implements GLSurfaceView.Renderer {

    /**
     * Starts null, so the first changePlayerMode call, made from initView with ALIGN_CENTER,
     * always applies.
     */
    private NikoPlayerMode mNikoPlayerMode;
    private GLSurfaceView mGLSurfaceView;
    private OnVideoViewListener mOnVideoViewListener;

    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private OESTextureRender mOESTextureRender;

    private int mVideoWidth;
    private int mVideoHeight;
    private int mRotation;

    public NikoVideoContainer(@NonNull Context context) {
        this(context, null);
    }

    public NikoVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOESTextureRender = new OESTextureRender(context);
        setBackgroundColor(Color.BLACK);
        initView();
    }

    protected void initView() {

        mGLSurfaceView = new GLSurfaceView(getContext());
        mGLSurfaceView.setEGLContextClientVersion(2);
        mGLSurfaceView.setRenderer(this);
        // Frames are drawn only when requestRender is called, which the frame-available listener
        // does for each decoded frame.
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        addView(mGLSurfaceView);
        changePlayerMode(NikoPlayerMode.ALIGN_CENTER);
    }


    /**
     * 设置播放器模式
     * @param mode
     */
    public void changePlayerMode(final NikoPlayerMode mode) {
        // Deferred to the UI thread queue; the GL view received FrameLayout layout params from
        // addView in initView, and those are cast and updated here.
        post(new Runnable() {
            @Override
            public void run() {
                if (mNikoPlayerMode != mode) {
                    mNikoPlayerMode = mode;
                    LayoutParams params = (LayoutParams) mGLSurfaceView.getLayoutParams();
                    switch (mNikoPlayerMode) {
                        case ALIGN_TOP:
                            params.gravity = Gravity.TOP;
                            break;
                        case ALIGN_BOTTOM:
                            params.gravity = Gravity.BOTTOM;
                            break;
                        case FULL_SCREEN:
                            // Gravity 0 makes FrameLayout place the view at its top-left corner.
                            params.gravity = Gravity.NO_GRAVITY;
                            break;
                        case ALIGN_CENTER:
                            params.gravity = Gravity.CENTER;
                            break;
                    }
                    mGLSurfaceView.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * 当视频的宽高信息发生改变
     * @param width
     * @param height
     * @param rotation
     */
    public void onVideoInfoChanged(int width, int height, int rotation) {
        // Rotation reaches the renderer even when the size is invalid; the size and the rotation
        // used for measuring are stored only when both dimensions are positive.
        mOESTextureRender.onRotationChanged(rotation);
        if (width <= 0 || height <= 0) {
            return;
        }
        mVideoWidth = width;
        mVideoHeight = height;
        mRotation = rotation;
        requestLayout();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread, so the listener receives the Surface on that thread; a listener
        // set after this point gets no callback but can read getSurface.
        int textureId = mOESTextureRender.onSurfaceCreated();

        mSurfaceTexture = new SurfaceTexture(textureId);
        mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                mGLSurfaceView.requestRender();
            }
        });

        mSurface = new Surface(mSurfaceTexture);
        //Surface创建之后通知播放器做相应的初始化
        if (mOnVideoViewListener != null) {
            mOnVideoViewListener.onSurfaceCreate(mSurface);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mOESTextureRender.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Latches the newest decoded frame into the external texture; the renderer's size is then
        // reset to the GL view's current size on every frame.
        mSurfaceTexture.updateTexImage();
        mOESTextureRender.onSurfaceChanged(mGLSurfaceView.getWidth(), mGLSurfaceView.getHeight());
        mOESTextureRender.onDrawFrame();
    }

    public void setOnVideoViewListener(OnVideoViewListener onVideoViewListener) {
        mOnVideoViewListener = onVideoViewListener;
    }

    /**
     * Null before the GL surface is created and after the container is detached.
     */
    public Surface getSurface() {
        return mSurface;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mOESTextureRender.destroy();
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Until a valid video size arrives, the GL view keeps the size super.onMeasure gave it.
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            return;
        }
        //父控件宽大于高时，按视频宽高比计算画面宽度
        if (parentWidth > parentHeight) {
            // For a 90 or 270 degree rotation, the stored dimensions are swapped in place. The >=
            // and <= guards stop a swapped pair from being swapped back on later passes, and only
            // onVideoInfoChanged resets the pair.
            if (mVideoWidth >= mVideoHeight && (mRotation == 90 || mRotation == 270)) {
                int temp = mVideoWidth;
                mVideoWidth = mVideoHeight;
                mVideoHeight = temp;
            }
            float parentAspectRadio = 1.0f * parentWidth / parentHeight;
            float videoAspectRadio = 1.0f * mVideoWidth / mVideoHeight;
            float aspectRadio = parentAspectRadio / videoAspectRadio;
            // Width becomes parentHeight × video ratio. A 1920×1080 parent with a 1280×720 video
            // rotated 90 (swapped to 720×1280) gives 0.5625 and a width of 607; the height spec
            // passes through unchanged.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (parentWidth / aspectRadio), MeasureSpec.EXACTLY);

        } else {//父控件宽不大于高时，按视频宽高比计算画面高度
            if (mVideoHeight <= mVideoWidth && (mRotation == 90 || mRotation == 270)) {
                int temp = mVideoWidth;
                mVideoWidth = mVideoHeight;
                mVideoHeight = temp;
            }
            float parentAspectRadio = 1.0f * parentHeight / parentWidth;
            float videoAspectRadio = 1.0f * mVideoHeight / mVideoWidth;
            float aspectRadio = parentAspectRadio / videoAspectRadio;
            // Height becomes parentWidth × video height/width. A 1080×1920 parent with an
            // unrotated 1280×720 video gives 607; the width spec passes through unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (parentHeight / aspectRadio), MeasureSpec.EXACTLY);
        }

        mGLSurfaceView.measure(widthMeasureSpec, heightMeasureSpec);

    }

    public interface OnVideoViewListener {
        void onSurfaceCreate(Surface surface);
    }
}
