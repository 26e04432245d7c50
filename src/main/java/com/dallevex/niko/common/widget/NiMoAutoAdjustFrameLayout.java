/*
 * A FrameLayout that can hand its measurement to a NiMoAutoAdjustUtil. With auto-adjust on, the
 * incoming measure specs go to the util first, and FrameLayout then measures with the specs the
 * util returns. Scale get and set pass straight through to the util. A single registered listener
 * hears about size changes in which the width differs.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.common.utils.NiMoAutoAdjustUtil;

public class NiMoAutoAdjustFrameLayout extends FrameLayout {
    /**
     * One helper per view, created with the view; getAutoAdjustHelper hands out this same
     * instance.
     */
    private NiMoAutoAdjustUtil mAutoAdjustUtil = new NiMoAutoAdjustUtil();
    private boolean mNeedAutoAdjust = true;

    public interface NiMoAdjustSizeChangeListener {
        void onNiMoAdjustSizeChange(int currentWidth, int oldWidth, int currentHeight, int oldHeight);
    }

    private NiMoAdjustSizeChangeListener mAdjustSizeChangeListener;

    public NiMoAutoAdjustFrameLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public NiMoAutoAdjustFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NiMoAutoAdjustFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attrs is null when the one-argument constructor is used.
        mAutoAdjustUtil.init(context, attrs);
    }

    /**
     * Only updates the util; this method requests no layout itself.
     */
    public void setScaleRate(float scale) {
        mAutoAdjustUtil.setScale(scale);
    }

    public float getScaleRate() {
        return mAutoAdjustUtil.getScale();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mNeedAutoAdjust) {
            // Must run before getWidthSpec and getHeightSpec are read, because those return what
            // this call computed.
            mAutoAdjustUtil.onMeasure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(mAutoAdjustUtil.getWidthSpec(), mAutoAdjustUtil.getHeightSpec());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height-only changes are not reported. On the first layout oldw is 0, so the first
        // non-zero width fires the listener with oldWidth 0.
        if (w != oldw) {
            if (mAdjustSizeChangeListener != null) {
                mAdjustSizeChangeListener.onNiMoAdjustSizeChange(w, oldw, h, oldh);
            }
        }
    }

    /**
     * 设置是否需要自动适配
     */
    public void setAutoAdjust(boolean isAutoAdjust) {
        // Takes effect at the next measure pass; no layout is requested here.
        mNeedAutoAdjust = isAutoAdjust;
    }

    public NiMoAutoAdjustUtil getAutoAdjustHelper() {
        return mAutoAdjustUtil;
    }

    /**
     * Holds a single listener, so registering a new one replaces the old one.
     */
    public void registerSizeChangeListener(NiMoAdjustSizeChangeListener listener) {
        mAdjustSizeChangeListener = listener;
    }

    public void unRegisterSizeChangeListener() {
        mAdjustSizeChangeListener = null;
    }
}
