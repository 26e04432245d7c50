/*
 * Wraps an Android SurfaceView and reports its drawing surface to an OnSurfaceListener. The view
 * registers itself as its holder's callback. surfaceCreated keeps the holder, surfaceChanged
 * records the size and passes the surface with that size, the parent size and the scale mode, and
 * surfaceDestroyed passes the surface being torn down. setParentSize only stores the parent size,
 * which goes out with the next size or scale-mode report.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;

/**
 * SurfaceView渲染视图
 */
@SuppressLint("ViewConstructor")
class HYMSurfaceView extends SurfaceView implements SurfaceHolder.Callback, HYMVideoView {

    private final static String TAG = "HYMediaPlayer/HardVideoView";
    //父容器 宽度
    private int mParentWidth = 0;
    //父容器 高度
    private int mParentHeight = 0;

    //当前宽度
    private int mWidth = 0;
    //当前高度
    private int mHeight = 0;

    //缩放模式
    private HYConstant.ScaleMode mScaleMode = HYConstant.ScaleMode.AspectFit;

    /**
     * Set in surfaceCreated; surfaceDestroyed reads it without a null check, so it relies on
     * surfaceCreated having run first.
     */
    private SurfaceHolder mSurfaceHolder;

    //surface事件回调
    private OnSurfaceListener mSurfaceListener;

    private String mDescription;

    HYMSurfaceView(String description, Context ctx) {
        super(ctx);
        mDescription = description;
        getHolder().addCallback(this);
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setSurfaceListener(OnSurfaceListener listener) {
        YCLog.info(TAG, "setSurfaceListener listener:" + listener + mDescription);
        mSurfaceListener = listener;
    }

    @Override
    public void setVideoOffset(int horizontal, int vertical, int leftMargin, int rightMargin) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        YCLog.info(TAG, "surfaceCreated holder:" + holder + mDescription);
        mSurfaceHolder = holder;
        // The holder format is set to transparent here and again after each size change.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        YCLog.info(TAG, "surfaceChanged holder:" + holder + " w:" + width + " h:" + height
                + " listener:" + mSurfaceListener + mDescription);

        mWidth = width;
        mHeight = height;
        // The listener hears only of a valid surface. A change that arrives before a listener is
        // set is not replayed when one is set, but mWidth and mHeight are still kept for a later
        // scale-mode change.
        if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null
                && mSurfaceHolder.getSurface().isValid()
                && mSurfaceListener != null) {
            mSurfaceListener.onSurfaceChanged(mSurfaceHolder.getSurface(),
                    mWidth, mHeight, mParentWidth, mParentHeight, mScaleMode);
        }
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        YCLog.info(TAG, "surfaceDestroyed holder:" + holder + " listener:" + mSurfaceListener + mDescription);
        if (mSurfaceListener != null && mSurfaceHolder.getSurface() != null) {
            mSurfaceListener.onSurfaceDestroyed(holder.getSurface());
        }
    }

    @Override
    public void setParentSize(int width, int height) {
        YCLog.info(TAG, "setParentSize width:" + width + " height:" + height + mDescription);
        mParentHeight = height;
        mParentWidth = width;
    }

    @Override
    public void setVideoScaleMode(HYConstant.ScaleMode mode) {
        YCLog.info(TAG, "setVideoScaleMode mode:" + mode
                + " mMode:" + mScaleMode
                + " holder:" + mSurfaceHolder
                + " listener:" + mSurfaceListener + mDescription);
        // A new mode re-sends the current surface and the stored sizes with that mode; for
        // example, leaving AspectFit with a valid surface triggers one onSurfaceChanged carrying
        // the last width and height. Setting the same mode only stores it.
        if (mScaleMode != mode) {
            if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null
                    && mSurfaceHolder.getSurface().isValid()
                    && mSurfaceListener != null) {
                mSurfaceListener.onSurfaceChanged(mSurfaceHolder.getSurface(),
                        mWidth, mHeight, mParentWidth, mParentHeight, mode);
            }
        }
        mScaleMode = mode;
    }


}
