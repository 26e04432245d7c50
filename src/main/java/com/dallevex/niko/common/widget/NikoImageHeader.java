/*
 * Pull-down header for a SmartRefreshLayout that shows a loading image centred in an 80dp-minimum
 * area while a refresh is running. onStateChanged starts the animation when the layout leaves
 * RefreshState.None and stops it and hides the image on the return to None. An Animatable drawable
 * is started directly; any other drawable is spun by rotating the ImageView linearly. Detaching
 * from the window cancels the rotation and stops a running Animatable.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;

@SuppressWarnings(value = {"unused", "deprecation"})
public class NikoImageHeader extends RelativeLayout implements RefreshHeader {
    public static final int MIN_HEIGHT = SmartUtil.dp2px(80);

    public static final int DRAWABLE_IMAGE_PROGRESS = R.drawable.ic_loading;
    public static final int LENGTH_IMAGE_PROGRESS = SmartUtil.dp2px(60);

    protected ImageView mProgressView;

    public NikoImageHeader(Context context) {
        this(context, null);
    }

    public NikoImageHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoImageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mProgressView = new ImageView(context);
        RelativeLayout.LayoutParams lpProgress = new RelativeLayout.LayoutParams(LENGTH_IMAGE_PROGRESS, LENGTH_IMAGE_PROGRESS);
        // Centring the 60dp image keeps it in the middle of the header at any height the layout
        // gives it.
        lpProgress.addRule(RelativeLayout.CENTER_IN_PARENT);
        mProgressView.setLayoutParams(lpProgress);
        mProgressView.animate().setInterpolator(null);
        mProgressView.setVisibility(GONE);
        addView(mProgressView);
        setMinimumHeight(MIN_HEIGHT);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NikoImageHeader);

        // index 0: loading drawable
        if (typedArray.hasValue(0)) {
            mProgressView.setImageDrawable(typedArray.getDrawable(0));
        } else if (mProgressView.getDrawable() == null) {
            mProgressView.setImageResource(DRAWABLE_IMAGE_PROGRESS);

        }
        typedArray.recycle();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the long fallback rotation from running after the view has left
        // the window.
        mProgressView.animate().cancel();
        Drawable drawable = mProgressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }


    @NonNull
    @Override
    public View getView() {
        return this;
    }//真实的视图就是自己，不能返回null

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override

    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    //当状态有变化的时候
    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only changes into or out of None matter. Moves between two non-None states, such as
        // pulling to releasing, leave the running animation untouched.
        if (newState == RefreshState.None) {
            stopAnim();
        } else if (oldState == RefreshState.None) {
            startAnim();
        }
    }

    private void startAnim() {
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
                // 36000 degrees over 100000 ms gives one full turn per second for 100 seconds.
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
            // The rotation is reset instantly to 0, so the next startAnim again rotates from the
            // starting angle.
            progressView.animate().rotation(0).setDuration(0);
        }
        progressView.setVisibility(GONE);
    }

    @Override

    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override

    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override

    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override

    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    // Returning false tells the layout that this header does not react to horizontal drags.
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
