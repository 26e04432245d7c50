/*
 * Footer for a SmartRefreshLayout that shows a spinning or animated loading image while a load is
 * running, and a "no more data" text once setNoMoreData(true) is called. onStateChanged starts the
 * animation when the layout leaves the None state and stops it when the layout returns to None.
 * mNoMoreData is shared state: while it is true, startAnim returns at once and the progress image
 * stays hidden. An Animatable drawable is started directly; any other drawable is spun by rotating
 * the ImageView. Detaching from the window cancels both kinds of animation.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;

@SuppressWarnings(value = {"unused", "deprecation"})
public class NikoImageFooter extends RelativeLayout implements RefreshFooter {

    // Used only when no loading drawable is given in XML. The image is shown in a 60dp square.
    public static final int DRAWABLE_IMAGE_PROGRESS = R.drawable.ic_loading;
    public static final int LENGTH_IMAGE_PROGRESS = SmartUtil.dp2px(60);

    protected boolean mNoMoreData = false;
    protected ImageView mProgressView;
    private TextView mTvNoMore;

    public NikoImageFooter(Context context) {
        this(context, null);
    }

    public NikoImageFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoImageFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);


        mProgressView = new ImageView(context);
        RelativeLayout.LayoutParams lpProgress = new RelativeLayout.LayoutParams(LENGTH_IMAGE_PROGRESS, LENGTH_IMAGE_PROGRESS);
        mProgressView.setLayoutParams(lpProgress);
        // A null interpolator makes ViewPropertyAnimator interpolate linearly, so the fallback
        // rotation turns at a constant speed.
        mProgressView.animate().setInterpolator(null);
        mProgressView.setVisibility(GONE);
        addView(mProgressView);

        mTvNoMore = new TextView(context);
        mTvNoMore.setTextColor(ResourceUtils.getColor(R.color.common_font_color_b4b4b4));
        // The 30dp bottom padding lifts the text within the footer's 80dp minimum height.
        mTvNoMore.setPadding(0, 0, 0, CommonUtil.dp2px(30));
        mTvNoMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvNoMore.setVisibility(GONE);
        addView(mTvNoMore);

        setMinimumHeight(CommonUtil.dp2px(80));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NikoImageFooter);

        // index 1: loading drawable
        if (typedArray.hasValue(1)) {
            mProgressView.setImageDrawable(typedArray.getDrawable(1));
        } else if (mProgressView.getDrawable() == null) {
            mProgressView.setImageResource(DRAWABLE_IMAGE_PROGRESS);
        }

        // index 0: "no more data" text
        int tipId = typedArray.getResourceId(0, R.string.no_more_data);
        mTvNoMore.setText(tipId);

        typedArray.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mProgressView.animate().cancel();
        Drawable drawable = mProgressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a change of state updates which child is visible; repeated calls are no-ops.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                mProgressView.setVisibility(GONE);
                mTvNoMore.setVisibility(VISIBLE);
            } else {
                mTvNoMore.setVisibility(GONE);
                mProgressView.setVisibility(GONE);
            }
        }
        // Returns true whether or not anything changed.
        return true;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }//这个View就是当前自定义的Footer

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the footer moves in together with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate;
    }


    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    //当状态有变化的时候
    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only changes into or out of None matter. A change between two non-None states leaves the
        // animation as it is.
        if (newState == RefreshState.None) {
            stopAnim();
        } else if (oldState == RefreshState.None) {
            startAnim();
        }
    }

    private void startAnim() {
        if (mNoMoreData) {
            return;
        }
        View progressView = mProgressView;
        // The visibility check stops a second start from restarting an animation that is already
        // running.
        if (progressView.getVisibility() != VISIBLE) {
            progressView.setVisibility(VISIBLE);
            Drawable drawable = mProgressView.getDrawable();
            if (drawable instanceof Animatable) {
                Animatable animatable = (Animatable) drawable;
                //加载就是图片在动
                animatable.start();
            } else {
                // 36000 degrees over 100000 ms is 100 full turns at one turn per second, enough to
                // keep spinning for the length of a typical load.
                progressView.animate().rotation(36000).setDuration(100000);
            }
        }
    }

    private void stopAnim() {
        ImageView progressView = mProgressView;
        Drawable drawable = progressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            // Snapping the rotation back to 0 with zero duration replaces the long rotation, so
            // the next start again has 36000 degrees to cover.
            progressView.animate().rotation(0).setDuration(0);
        }
        progressView.setVisibility(GONE);
    }

    @Override

    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
