/*
 * A black FrameLayout that keeps the screen on and hosts one video view at a time, sized to fill
 * it. It remembers its own size, scale mode and z-order flags. It hands size and mode to the
 * hosted view when the view is added and again whenever either changes, so the view can compute
 * its placement even if it arrives after layout. The z-order flags are read only when a view is
 * added.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;

public class HYMVideoLayout extends FrameLayout {
    private String TAG = "HYMediaPlayer/VideoLayout";

    public HYMVideoLayout(Context context) {
        super(context);
        init();
    }

    public HYMVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HYMVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Replaces any previous child. The new view first gets the size from the last onSizeChanged,
     * which is 0 by 0 before the first layout pass.
     */
    void addVideoView(HYMVideoView videoView) {
        mVideoView = videoView;

        removeAllViews();

        // Only SurfaceView instances take z-order settings, and they are applied before addView.
        // Setting the flags after this call has no effect on the view already added.
        if (mVideoView instanceof SurfaceView) {
            YCLog.info(TAG,
                    "addVideoView "
                            + "setZOrderOnTop:" + mIsOnTop + " "
                            + "setZOrderMediaOverlay:" + mIsMediaOverlay + " "
                            + "parent:" + getParent());

            ((SurfaceView) mVideoView).setZOrderOnTop(mIsOnTop);
            ((SurfaceView) mVideoView).setZOrderMediaOverlay(mIsMediaOverlay);
        }

        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mVideoView.getView(), params);
        mVideoView.setParentSize(mWidth, mHeight);
        mVideoView.setVideoScaleMode(mScaleType);
    }

    void removeVideoView() {
        removeAllViews();
        mVideoView = null;
    }

    void setVideoScaleMode(HYConstant.ScaleMode mode) {
        mScaleType = mode;

        if (mVideoView != null)
            mVideoView.setVideoScaleMode(mScaleType);
    }

    /**
     * Only stored; it takes effect at the next addVideoView.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        mIsMediaOverlay = isMediaOverlay;
    }

    public void setZOrderOnTop(boolean onTop) {
        mIsOnTop = onTop;
    }

    /**
     * Uses the inherited identity hash rather than the value-based hashCode below, so each layout
     * instance stays distinguishable in logs.
     */
    @Override
    public String toString() {
        return "HYMVideoLayout@" + super.hashCode() + "{" +
                "mVideoView=" + mVideoView +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mScaleType=" + mScaleType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HYMVideoLayout that = (HYMVideoLayout) o;

        if (mWidth != that.mWidth) return false;
        if (mHeight != that.mHeight) return false;
        if (mVideoView != null ? !mVideoView.equals(that.mVideoView) : that.mVideoView != null) return false;
        return mScaleType == that.mScaleType;
    }

    @Override
    public int hashCode() {
        int result = mVideoView != null ? mVideoView.hashCode() : 0;
        result = 31 * result + mWidth;
        result = 31 * result + mHeight;
        result = 31 * result + (mScaleType != null ? mScaleType.hashCode() : 0);
        return result;
    }

    private void init() {
        // Keeps the display awake while this layout is shown and paints black behind the video.
        this.setKeepScreenOn(true);
        this.setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        // The size is stored even when no view is hosted, so a view added later receives it in
        // addVideoView.
        mWidth = w;
        mHeight = h;
        if (mVideoView != null)
            mVideoView.setParentSize(w, h);
    }

    private HYMVideoView mVideoView;
    private int mWidth;
    private int mHeight;
    private boolean mIsMediaOverlay = false;
    private boolean mIsOnTop = false;
    private HYConstant.ScaleMode mScaleType = HYConstant.ScaleMode.AspectFit;
}
