/*
 * Base for video renderers, holding shared render state and listener bookkeeping. It tracks
 * whether the first frame has been reported, and it reports a size change only when the size
 * actually differs. About every five seconds it logs draw statistics and declares rendering
 * stopped if nothing was drawn in that window. A stop makes the next renderStartIfNeed report a
 * start again, so onRenderStart and onRenderStop can alternate.
 */
package com.dallevex.sdk.live.video.harddecode;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.concurrent.Semaphore;

public abstract class HYMVideoRender {
    protected final String TAG;
    protected String mDescription;

    public HYMVideoRender(String TAG, String description) {
        this.TAG = TAG;
        this.mDescription = description;
    }

    public abstract boolean hasRenderTarget();
    public void setRenderPts(long pts) {}
    public void setRotate(float rotateY, float rotateX, float rotateZ) {}
    public void setScale(float scale){}
    public void setVRStyle(HYConstant.VRStyle style) {}
    public void setUseAsteroid(boolean enable) {}
    public void setUseDoubleScreen(boolean enable) {}
    public abstract void getScreenshot(HYMediaPlayer.OnScreenshotListener listener, int width, int height);

    public void setRenderListener(HYMediaPlayer.OnRenderListener listener) {
        YCLog.info(TAG, "setRenderListener:" + listener + mDescription);
        mRenderListener = listener;
    }

    public void enableRender(boolean enable) {
        YCLog.info(TAG, "enableRender:" + enable + mDescription);
        mEnableRender = enable;
    }

    public void setVideoSizeListener(HYMediaPlayer.OnVideoSizeListener listener) {
        YCLog.info(TAG, "setVideoSizeListener:" + listener + mDescription);
        mSizeListener = listener;
    }

    public void setVideoHeader(HYMVideoHeader videoHeader) {}

    /**
     * 初始化render状态
     */
    public void start() {
        YCLog.info(TAG, "start" + mDescription);
        // mIsRenderStop is left as it is, so a renderer flagged stopped still reports a start at
        // its next check.
        mIsFirstRender = false;
        mHasDrawTexture = false;
    }

    public abstract void release();

    public void addOutputSurface(HYOutputSurface surface) {}
    public void removeOutputSurface(HYOutputSurface surface) {}

    public void renderStartIfNeed() {
        // Goes on only when a render target exists and either no start has been reported since
        // start() or rendering is flagged stopped. For example, after a stop, first-render true
        // and stop true give !(false || true) = false, so it continues.
        if (!(!mIsFirstRender || mIsRenderStop) || !hasRenderTarget()) {
            return;
        }

        YCLog.info(TAG, "onRenderStart" + mDescription);

        if (mRenderListener != null)
            mRenderListener.onRenderStart();

        // 触发尺寸变化
        if (mSizeListener != null)
            mSizeListener.onVideoSizeChanged(mLastVideoWidth, mLastVideoHeight);
        // The flags are set only after both listeners run. The size sent just before is the last
        // recorded one, which is 0 by 0 if onVideoSizeChangedIfNeed has not run yet.
        mIsFirstRender = true;
        mIsRenderStop = false;
        mHasDrawTexture = true;
    }

    public void onVideoSizeChangedIfNeed(int width, int height) {
        // Fires only on a real change. Going from 1280x720 to 1920x1080 updates both fields and
        // notifies once, while a repeated 1920x1080 does nothing.
        if (mLastVideoWidth != width || mLastVideoHeight != height) {

            YCLog.info(TAG,
                    "onVideoSizeChanged "
                            + "oW:" + mLastVideoWidth + " "
                            + "oH:" + mLastVideoHeight + " "
                            + "nW:" + width + " "
                            + "nH:" + height
                            + mDescription);
            mLastVideoWidth = width;
            mLastVideoHeight = height;
            if (mSizeListener != null) {
                mSizeListener.onVideoSizeChanged(mLastVideoWidth, mLastVideoHeight);
            }
        }
    }

    public void renderStatistic() {
        long time = System.currentTimeMillis();
        // The first call sees mLastLogTime as 0, so it logs at once but cannot declare a stop;
        // only later windows of at least 5000 ms can.
        if ((time - mLastLogTime) >= 5000) {
            YCLog.info(TAG,
                    "renderStatistic "
                            + "count:" + mDrawCount + " "
                            + "total:" + mTotalCount + " "
                            + "isRenderStop:" + mIsRenderStop
                            + getStatisticString() + mDescription);

            // A window with zero draws reports a stop once, and mIsRenderStop blocks repeats until
            // renderStartIfNeed clears it. This class only reads and resets the counters.
            if (mDrawCount == 0 && mLastLogTime != 0 && !mIsRenderStop) {
                if (mRenderListener != null)
                    mRenderListener.onRenderStop(5 * 1000);
                mIsRenderStop = true;
            }

            // 重置统计数据
            mLastLogTime = System.currentTimeMillis();
            mDrawCount = 0;
            mTotalCount = 0;
        }
    }

    public String getStatisticString() {
        return "";
    }

    public boolean isRenderStop() {
        return false;
    }

    /**
     * Default no-op listeners keep these fields non-null at first, but the setters accept null,
     * which is why each call site checks.
     */
    protected HYMediaPlayer.OnRenderListener mRenderListener = new HYMediaPlayer.OnRenderListener() {
        @Override
        public void onRenderStart() {
        }

        @Override
        public void onRenderStop(long time) {
        }
    };

    protected HYMediaPlayer.OnVideoSizeListener mSizeListener = new HYMediaPlayer.OnVideoSizeListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
        }
    };

    protected boolean mIsFirstRender = false;
    protected boolean mIsRenderStop = false;
    protected boolean mHasDrawTexture = false;
    protected int mDrawCount = 0;
    protected int mTotalCount = 0;
    protected boolean mEnableRender = true;
    protected long mLastLogTime;
    protected int mLastVideoWidth;
    protected int mLastVideoHeight;
    /**
     * Starts with no permits, so an acquire blocks until some release.
     */
    protected Semaphore mRemoveSurfaceSem = new Semaphore(0);
}
