/*
 * Shows video through a SurfaceView whose surface is handed to the shared OMXAgent singleton,
 * which does the drawing. init must run first: it registers this view as the surface-holder
 * callback, builds a GPURenderAgent with a pooled decoder and a CustomPlayNotify, and subscribes
 * to OMXAgent's surface-changed and render-pts events. Surface callbacks, setParentSize and
 * setVideoScaleType store sizes and the scale mode in fields, and each push to
 * OMXAgent.onSurfaceChange reads them all together. When the decoder reports a new frame size, the
 * view may re-layout itself through its message queue.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.Image;
import com.dallevex.sdk.live.video.deprecate.OMXAgent;
import com.dallevex.sdk.live.video.deprecate.api.IPlayListener;
import com.dallevex.sdk.live.video.deprecate.api.IVideoPlayer;
import com.dallevex.sdk.live.video.deprecate.api.MediaState;
import com.dallevex.sdk.live.video.deprecate.media.decoder.DecoderPool;
import com.dallevex.sdk.live.video.deprecate.media.proxy.GPURenderAgent;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderAgent;

public class GLSurfaceVideoView extends SurfaceView implements IVideoView, SurfaceHolder.Callback, SurfaceHolder.Callback2 {
    private static final String TAG = "[KWMediaModule]Render";

    /**
     * Created in init; it receives decoder callbacks from the render agent and holds the play
     * listener.
     */
    private PlayNotify mPlayNotify;
    /**
     * Null before init and after release; release relies on this to run its teardown only once.
     */
    private RenderAgent mRenderAgent;

    /**
     * Last holder seen by any surface callback. It is not cleared in surfaceDestroyed, so every
     * use re-checks that its surface is valid.
     */
    private SurfaceHolder mSurfaceHolder;
    private long mVideoRenderPts;

    /**
     * Frame size last reported by the decoder, used only to decide on re-layout.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private int mParentWidth = 0;//预览区域的宽度
    private int mParentHeight = 0;//预览区域的高度
    private int mWidth = 0;//画面显示区域的宽度
    private int mHeight = 0;//画面显示区域的高度
    /**
     * Two forms of the same scale choice: mScaleType feeds the local size calculation in
     * getRenderSize, and mYCScaleMode is what OMXAgent receives.
     */
    private Image.ScaleType mScaleType = Image.ScaleType.Fit;
    private HYConstant.ScaleMode mYCScaleMode = HYConstant.ScaleMode.AspectFit;
    /**
     * While true, decoder size changes neither update mVideoWidth/mVideoHeight nor request a
     * layout.
     */
    private boolean mPortrait = false;

    public GLSurfaceVideoView(Context context) {
        super(context);
    }

    public GLSurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLSurfaceVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(boolean needYYCallback) {
        getHolder().addCallback(this);

        mPlayNotify = new CustomPlayNotify();

        mRenderAgent = new GPURenderAgent();
        mRenderAgent.setDecoder(DecoderPool.createDecoderIfNeed(3, true));
        mRenderAgent.setDecoderCallback(mPlayNotify);
        mRenderAgent.setRender(this);
        mRenderAgent.onRenderCreated();

        // On this event the current surface is re-sent with the stored sizes and mode, but only
        // when the holder's surface is valid.
        OMXAgent.getInstance().setOMXSurfaceChangedListener(new OMXAgent.OMXSurfaceChanged() {
            @Override
            public void onOMXSurfaceChanged() {
                YCLog.info(TAG, "onOMXSurfaceChanged holder:" + mSurfaceHolder + " surface:" + (mSurfaceHolder == null ? "null" : mSurfaceHolder.getSurface()));
                if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null
                        && mSurfaceHolder.getSurface().isValid()) {
                    YCLog.info(TAG, "onOMXSurfaceChanged");
                    OMXAgent.getInstance().onSurfaceChange(mSurfaceHolder.getSurface(), mWidth, mHeight, mParentWidth, mParentHeight, mYCScaleMode);
                }
            }
        });

        OMXAgent.getInstance().setOnVideoRenderPtsListener(new OMXAgent.OnVideoRenderPtsListener() {
            @Override
            public void onVideoRenderPts(long systemClock, long pts) {
                mVideoRenderPts = pts;
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        YCLog.info(TAG, "surfaceCreated");
        mSurfaceHolder = holder;
    }

    /**
     * The new size is stored before surfaceRedrawNeeded so that the onSurfaceChange it sends
     * carries the new width and height; an invalid surface triggers neither call.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        YCLog.info(TAG, "surfaceChanged(%d,%d)", width, height);
        mSurfaceHolder = holder;
        mWidth = width;
        mHeight = height;
        if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null
                && mSurfaceHolder.getSurface().isValid()) {
            surfaceRedrawNeeded(holder);
        }
    }

    /**
     * Only stores the values; OMXAgent sees them at the next onSurfaceChange, sent on a surface
     * change, redraw, OMX surface-changed event or scale-mode change.
     */
    @Override
    public void setParentSize(int parentWidth, int parentHeight) {
        YCLog.info(TAG, "setParentSize(%d,%d)", parentWidth, parentHeight);
        mParentWidth = parentWidth;
        mParentHeight = parentHeight;
    }

    /**
     * Stop, pause and release of the view lifecycle all pause the OMX surface; only resume
     * restarts it, and full teardown is left to release().
     */
    @Override
    public void onViewLifeStop() {
        OMXAgent.getInstance().onSurfacePause();
    }

    @Override
	public void onViewLifeCreate() {
	}

    @Override
    public void onViewLifePause() {
        OMXAgent.getInstance().onSurfacePause();
    }

    @Override
    public void onViewLifeResume() {
        OMXAgent.getInstance().onSurfaceResume();
    }

    @Override
    public void onViewLifeRelease() {
        OMXAgent.getInstance().onSurfacePause();
    }

    @Override
    public View getRealView() {
        return this;
    }

    /**
     * Reports OMXAgent's static size rather than the decoder size kept in
     * mVideoWidth/mVideoHeight.
     */
    @Override
    public int getVideoWidth() {
        return OMXAgent.getWidth();
    }

    @Override
    public int getViedoHeight() {
        return OMXAgent.getHeight();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Any exception, such as one from a holder that was never set, is swallowed so that this
     * callback does not throw.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        YCLog.info(TAG, "GLSurfaceVideoView surfaceDestroyed");

        try {
            OMXAgent.getInstance().onSurfaceDestroy(mSurfaceHolder.getSurface());
        } catch (Exception e) {
        }
    }

    /**
     * Sends the current surface and sizes to OMXAgent when the surface is valid, then asks for a
     * redraw whether it was valid or not.
     */
    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
        YCLog.info(TAG, "surfaceRedrawNeeded");
        mSurfaceHolder = holder;
        if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null
                && mSurfaceHolder.getSurface().isValid()) {
            OMXAgent.getInstance().onSurfaceChange(mSurfaceHolder.getSurface(), mWidth, mHeight, mParentWidth, mParentHeight, mYCScaleMode);
        }
        OMXAgent.getInstance().onSurfaceRedraw();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public RenderAgent getRenderAgent() {
        return mRenderAgent;
    }

    public Surface getSurface() {
        if (mSurfaceHolder != null) {
            return mSurfaceHolder.getSurface();
        }
        return null;
    }

    /**
     * Calls made before init or after release are dropped, since mRenderAgent is null then.
     */
    @Override
    public void setLifeCycleCallback(RenderAgent.LifeCycleCallback lifeCycleCallback) {
        if (mRenderAgent != null) {
            mRenderAgent.setLifeCycleCallback(lifeCycleCallback);
        }
    }

    /**
     * Acts only when the size differs from the stored one and the view is not portrait. It then
     * recomputes the render size from the measured size and posts a layout only if that result
     * differs; for example, a measured 1080x1920 view whose computed size stays 1080x1920 posts
     * nothing.
     */
    private void requestLayoutIfNeed(int w, int h) {
        YCLog.debug(TAG, "requestLayoutIfNeed, width = %d, height = %d", w, h);
        if (w != mVideoWidth || h != mVideoHeight) {
            if (!mPortrait) {
                mVideoWidth = w;
                mVideoHeight = h;
                int[] size = getRenderSize(getMeasuredWidth(), getMeasuredHeight());
                if (size[0] != getMeasuredWidth() || size[1] != getMeasuredHeight()) {
                    post(mRequestLayout);
                }
            }
        }
    }

    /**
     * Queued with post so that requestLayout runs on the view's message queue; release removes any
     * instance still pending.
     */
    private Runnable mRequestLayout = new Runnable() {

        @Override
        public void run() {
            YCLog.debug(TAG, "requestLayout");
            requestLayout();
        }
    };

    /**
     * s starts as the screen size and serves as the output array of Image.scaleToW2H2. The float
     * results are cut toward zero, so 607.5 becomes 607.
     */
    private int[] getRenderSize(int screenW, int screenH) {
        float[] s = new float[2];
        s[0] = screenW;
        s[1] = screenH;
        Image.scaleToW2H2(mScaleType, mVideoWidth, mVideoHeight, screenW, screenH, s);

        return new int[]{(int) s[0], (int) s[1]};
    }

    @Override
    public void setVideoStyle(long id) {

    }

    /**
     * Clears the stored pts so that getVideoRenderPts returns 0 until OMXAgent reports a new
     * frame.
     */
    @Override
    public void start() {
        mVideoRenderPts = 0;
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean isPlaying() {
        if (mPlayNotify != null) {
            return mPlayNotify.isPlaying();
        }
        return false;
    }

    /**
     * Requires init to have run first, since mPlayNotify is created there.
     */
    @Override
    public MediaState.PlayState getMediaPlayState() {
        return mPlayNotify.getPlayState();
    }

    @Override
    public void setUseDoubleScreen(boolean useDoubleScreen) {

    }

    @Override
    public void setUseAsteroid(final boolean useAsteroid) {

    }

    @Override
    public boolean needConsumeFrame() {
        return false;
    }

    @Override
    public void consumeFrame() {

    }

    @Override
    public void setPortrait(boolean b) {
        mPortrait = b;
    }

    /**
     * Removes any pending layout and detaches the surface-changed listener. Then, if the agent
     * still exists, it deletes the OMX surface and releases the agent; nulling the agent makes a
     * second call skip that part.
     */
    @Override
    public void release() {
        YCLog.info(TAG, "GLSurfaceVideoView release");
        removeCallbacks(mRequestLayout);
        OMXAgent.getInstance().setOMXSurfaceChangedListener(null);
        if (mRenderAgent != null) {
            OMXAgent.getInstance().onSurfaceDelete();
            mRenderAgent.release();
            mRenderAgent = null;
        }
    }

    @Override
    public void setOnPlayStateChangedListener(IPlayListener listener) {
        if (mPlayNotify != null) {
            mPlayNotify.setPlayListener(listener);
        }
    }

    @Override
    public void setRenderListener(IRenderListener listener) {

    }

    @Override
    public void setScale(float scale) {
    }

    @Override
    public void setVideoRotate(float rotate) {
    }

    @Override
    public void setRotate(float x, float y, float z) {
    }

    /**
     * Returns the last pts stored by the OMXAgent render-pts listener.
     */
    @Override
    public long getVideoRenderPts(long pts) {
        return mVideoRenderPts;
    }

    /**
     * Values not listed fall to the empty default and leave both fields unchanged. OMXAgent is
     * told only when the OMX mode actually changes on a valid surface: Fit to Original keeps
     * AspectFit, so nothing is sent, while Fit to Overspread sends FillParent.
     */
    @Override
    public void setVideoScaleType(final IVideoPlayer.ScaleType scaleType) {
        HYConstant.ScaleMode preMode = mYCScaleMode;
        switch (scaleType) {
            case Fit:
                mScaleType = Image.ScaleType.Fit;
                mYCScaleMode = HYConstant.ScaleMode.AspectFit;
                break;
            case ClipOverspread:
                mScaleType = Image.ScaleType.ClipOverspread;
                mYCScaleMode = HYConstant.ScaleMode.ClipToBounds;
                break;
            case Clip16X9:
                mScaleType = Image.ScaleType.Clip16X9;
                mYCScaleMode = HYConstant.ScaleMode.ClipToBounds3_16X9;
                break;
            case Clip4X3:
                mScaleType = Image.ScaleType.Clip4X3;
                mYCScaleMode = HYConstant.ScaleMode.ClipToBounds4_4X3;
                break;
            case Overspread:
                mScaleType = Image.ScaleType.Overspread;
                mYCScaleMode = HYConstant.ScaleMode.FillParent;
                break;
            case Original:
                mScaleType = Image.ScaleType.Original;
                mYCScaleMode = HYConstant.ScaleMode.AspectFit;
                break;
            default:

        }
        if (preMode != mYCScaleMode && mSurfaceHolder != null && mSurfaceHolder.getSurface() != null
                && mSurfaceHolder.getSurface().isValid()) {
            OMXAgent.getInstance().onSurfaceChange(mSurfaceHolder.getSurface(), mWidth, mHeight, mParentWidth, mParentHeight, mYCScaleMode);
        }
    }

    @Override
    public void setVideoOffset(final int left, final int top, final int right, final int bottom) {

    }

    /**
     * The callback is invoked synchronously on the calling thread with whatever bitmap
     * OMXAgent.GetScreenShot returns.
     */
    @Override
    public void captureFrame(final int width, final int height, final IVideoPlayer.CaptureFrameCallback callback) {
        Bitmap bitmap = OMXAgent.getInstance().GetScreenShot();
        callback.onCaptureFrame(bitmap);
    }

    @Override
    public void enableHardwareDecode(boolean b) {
        //Do nothing
    }

    @Override
    public void setRenderType(final int renderType) {
        //Do Nothing
    }

    @Override
    public void switchRenderType(int type) {

    }

    @Override
    public void switchHardwareDecode(boolean isHardWature, boolean force) {

    }

    /**
     * Runs the layout check before the base class handles the open, so a size change is acted on
     * as soon as the decoder reports it.
     */
    private class CustomPlayNotify extends PlayNotify {

        @Override
        public void onDecoderOpen(int width, int height) {
            requestLayoutIfNeed(width, height);
            super.onDecoderOpen(width, height);
        }
    }
}
