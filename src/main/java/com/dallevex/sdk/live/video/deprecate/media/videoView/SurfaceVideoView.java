/*
 * Shows video on a plain SurfaceView through a hardware render agent that gets a decoder from
 * DecoderPool. After init, surfaceCreated hands the holder's Surface to the agent and
 * surfaceDestroyed tells the agent the surface is gone. When the decoder opens, CustomPlayNotify
 * passes the video size to requestLayoutIfNeed. That method posts a layout request if the scaled
 * size differs from the measured size. onMeasure then sizes the view with Image.scaleToW2H2 for
 * the current scale type.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.Image;
import com.dallevex.sdk.live.video.deprecate.api.IPlayListener;
import com.dallevex.sdk.live.video.deprecate.api.IVideoPlayer;
import com.dallevex.sdk.live.video.deprecate.api.MediaState;
import com.dallevex.sdk.live.video.deprecate.media.decoder.DecoderPool;
import com.dallevex.sdk.live.video.deprecate.media.proxy.HYHardRenderAgent;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderAgent;

public class SurfaceVideoView extends SurfaceView implements IVideoView, SurfaceHolder.Callback {

    private static final String TAG = "[KWMediaModule]Render";

    /**
     * Created in init and set to null by release; the surface callbacks check for null and only
     * log a warning.
     */
    private RenderAgent mRenderAgent;
    private PlayNotify mPlayNotify;

    /**
     * A video size of 0 means not yet known, and onMeasure then falls back to default measuring;
     * the size is updated only from onDecoderOpen.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * Read only when a size is computed; changing it through setVideoScaleType does not itself
     * request a new layout.
     */
    private Image.ScaleType mScaleType = Image.ScaleType.Fit;

    public SurfaceVideoView(Context context) {
        super(context);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call init before the surface exists; otherwise surfaceCreated finds a null agent and only
     * logs, and the agent never gets the Surface.
     */
    @Override
    public void init(boolean isSetFormat) {
        getHolder().addCallback(this);
        mPlayNotify = new CustomPlayNotify();
        mRenderAgent = new HYHardRenderAgent();
        mRenderAgent.setDecoder(DecoderPool.createDecoderIfNeed(0, true));
        // The notify is set as decoder callback, which is how onDecoderOpen reaches
        // CustomPlayNotify and the resize logic.
        mRenderAgent.setDecoderCallback(mPlayNotify);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mRenderAgent == null) {
            YCLog.warn(TAG, "mRenderAgent == null");
            return;
        }
        // The Surface is set before onRenderCreated, so the agent has its output target when told
        // the render exists.
        mRenderAgent.setRender(getHolder().getSurface());
        mRenderAgent.onRenderCreated();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        YCLog.info(TAG, "surfaceChanged(%d,%d)", width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mRenderAgent == null) {
            YCLog.warn(TAG, "mRenderAgent == null");
            return;
        }
        // The agent is kept, so a recreated surface is handed to the same agent in surfaceCreated.
        mRenderAgent.onRenderDestroy();
    }

    @Override
    public View getRealView() {
        return this;
    }

    @Override
    public RenderAgent getRenderAgent() {
        return mRenderAgent;
    }

    @Override
    public void setLifeCycleCallback(RenderAgent.LifeCycleCallback callback) {
        if (mRenderAgent != null) {
            mRenderAgent.setLifeCycleCallback(callback);
        }
    }

    /**
     * A repeated size does no work; for example, a second onDecoderOpen with the same width and
     * height returns at once.
     */
    private void requestLayoutIfNeed(int videoWidth, int videoHeight) {
        YCLog.debug(TAG, "requestLayoutIfNeed");
        if (videoWidth == mVideoWidth && videoHeight == mVideoHeight) {
            return;
        }
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        // The current measured size is used as the bound; layout is requested only if the scaled
        // result differs from it.
        int[] size = getRenderSize(getMeasuredWidth(), getMeasuredHeight());
        if (size[0] != getMeasuredWidth() || size[1] != getMeasuredHeight()) {
            // post puts requestLayout on the view's message queue, so it runs on the UI thread
            // whatever thread the callback comes on.
            post(mRequestLayout);
        }
    }

    private Runnable mRequestLayout = new Runnable() {
        @Override
        public void run() {
            YCLog.debug(TAG, "requestLayout");
            SurfaceVideoView.this.requestLayout();
        }
    };

    /**
     * outSize starts out holding the bounds; the float results are cast to int, which truncates
     * toward zero.
     */
    private int[] getRenderSize(int maxWidth, int maxHeight) {
        float[] outSize = new float[]{maxWidth, maxHeight};
        Image.scaleToW2H2(mScaleType, mVideoWidth, mVideoHeight, maxWidth, maxHeight, outSize);
        return new int[]{(int) outSize[0], (int) outSize[1]};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until the decoder reports a positive size, the view measures like a normal SurfaceView.
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The spec sizes are used as bounds whatever the measure mode; under UNSPECIFIED the size
        // from MeasureSpec can be 0.
        int[] size = getRenderSize(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        YCLog.debug(TAG, "onMeasure %d-%d to %d-%d", mVideoWidth, mVideoHeight, size[0], size[1]);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public boolean isPlaying() {
        if (mPlayNotify != null) {
            return mPlayNotify.isPlaying();
        }
        return false;
    }

    @Override
    public MediaState.PlayState getMediaPlayState() {
        // Unlike isPlaying there is no null check, so init must have run first.
        return mPlayNotify.getPlayState();
    }

    @Override
    public void release() {
        // The pending layout runnable is removed, and the agent is dropped so later surface
        // callbacks only log.
        removeCallbacks(mRequestLayout);
        if (mRenderAgent != null) {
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
    public void enableHardwareDecode(boolean isEnable) {

    }

    @Override
    public long getVideoRenderPts(long localPts) {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getViedoHeight() {
        return 0;
    }

    @Override
    public void setVideoScaleType(IVideoPlayer.ScaleType scaleType) {
        // Every scale type listed here maps to the Image type of the same name; a value not listed
        // keeps the previous type.
        switch (scaleType) {
            case Overspread:
                mScaleType = Image.ScaleType.Overspread;
                break;
            case ClipOverspread:
                mScaleType = Image.ScaleType.ClipOverspread;
                break;
            case Fit:
                mScaleType = Image.ScaleType.Fit;
                break;
            case Clip4X3:
                mScaleType = Image.ScaleType.Clip4X3;
                break;
            case Clip16X9:
                mScaleType = Image.ScaleType.Clip16X9;
                break;
            case Original:
                mScaleType = Image.ScaleType.Original;
                break;
        }
    }

    @Override
    public void setVideoRotate(float degree) {

    }

    @Override
    public void setRotate(float x, float y, float degree) {

    }

    @Override
    public void setVideoOffset(int l, int t, int r, int b) {

    }

    @Override
    public void setScale(float scale) {

    }

    @Override
    public void setUseDoubleScreen(boolean mDisplayDoubleScreen) {

    }

    @Override
    public void switchHardwareDecode(boolean isOmxDecode, boolean reinit) {

    }

    @Override
    public void setUseAsteroid(boolean isUseAsteroid) {

    }

    @Override
    public void switchRenderType(int renderType) {

    }

    @Override
    public void captureFrame(int width, int height, IVideoPlayer.CaptureFrameCallback callback) {

    }

    @Override
    public void setVideoStyle(long videoStyle) {

    }

    @Override
    public boolean needConsumeFrame() {
        return false;
    }

    @Override
    public void consumeFrame() {
        // just keep quit
    }

    @Override
    public void setRenderType(int renderType) {
        // just keep quit
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setRenderListener(IRenderListener renderListener) {
        // just keep quit
    }

    @Override
    public void pause() {
        // just keep quit
    }

    @Override
    public void start() {
        // just keep quit
    }

    @Override
    public void stop() {
        // just keep quit
    }

    @Override
    public void resume() {
        // just keep quit
    }

    @Override
    public void onViewLifeCreate() {

    }

    @Override
    public void onViewLifeStop() {

    }

    @Override
    public void onViewLifeRelease() {

    }

    @Override
    public void onViewLifePause() {

    }

    @Override
    public void onViewLifeResume() {

    }

    @Override
    public void setPortrait(boolean isPortrait) {

    }

    @Override
    public void setParentSize(int width, int height) {

    }

    /**
     * Passes the decoder's video size to the view before the normal PlayNotify handling.
     */
    private class CustomPlayNotify extends PlayNotify {
        @Override
        public void onDecoderOpen(int width, int height) {
            // The size is stored, and a layout possibly posted, before the base class handles the
            // open event.
            requestLayoutIfNeed(width, height);
            super.onDecoderOpen(width, height);
        }
    }
}
