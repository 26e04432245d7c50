/*
 * Draws a pill-shaped segmented selector behind a horizontal row of children: a rounded background
 * fills the view, and a second rounded drawable marks the selected child. Clicking a child or
 * calling setCurrItem swaps the selected index, notifies the listener and starts a 200 ms
 * animator. On each draw, calculateBounds reads the animator's fraction to slide the marker and
 * blend text colors. The animator only stores that fraction. computeScroll keeps requesting frames
 * while the old and current indices differ, and the end callback makes them equal.
 */
package com.dallevex.niko.livingroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dallevex.niko.R;

public class SwitchLayout extends LinearLayout implements View.OnClickListener {

    public SwitchLayout(Context context) {
        this(context, null);
    }

    public SwitchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    //当前选中的位置
    private int currSelected;
    //旧的位置，用于计算过度动画
    private int oldSelected;
    //绘制动画的drawable
    private GradientDrawable mSelectedDrawable;
    //背景
    private GradientDrawable mBackground;
    //属性动画
    private ValueAnimator mAnimator;
    //属性动画的进度 0~1
    private float mFraction;
    //计算位置过渡的估计器
    private IntEvaluator mEvaluator;
    //计算颜色渐变的估计器
    private ArgbEvaluator mArgbEvaluator;
    //选中时的字体颜色
    private int mSelectedTextColor = 0xffffffff;
    //未选中时的字体颜色
    private int mTextColor = 0xffffc2c8;
    private void init() {
        // A LinearLayout skips onDraw by default; without this, neither the background nor the
        // marker would be painted.
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        // One size pads all four sides, leaving a margin of background around the marker, and half
        // of it becomes the marker's stroke width.
        final int padding= getResources().getDimensionPixelSize(R.dimen.dp2);
        setPadding(padding,padding,padding,padding);
        mSelectedDrawable = new GradientDrawable();
        mSelectedDrawable.setStroke(padding/2, 0xffffa5ae);
        mSelectedDrawable.setColor(0xffff5364);

        mBackground = new GradientDrawable();
        mBackground.setColor(0xffc2404d);

        setTextColor(mSelectedTextColor,mTextColor);
    }

    /**
     * 为了方便设置不同场景的颜色 可以调用此函数 {@link #setTextColor(int, int)}控制文字颜色
     * @param selectedColor 被选中的颜色
     * @param backgroundColor 背景的颜色
     */
    public void setColor(int selectedColor, int backgroundColor) {
        mSelectedDrawable.setColor(selectedColor);
        // Custom colors also remove the stroke set in init.
        mSelectedDrawable.setStroke(0,0);
        mBackground.setColor(backgroundColor);
        invalidate();
    }

    /**
     * 改变文字的颜色
     * @param selectedColor  被选中时的文字颜色
     * @param unSelectedColor 未被选中时的文字颜色
     */
    public void setTextColor(int selectedColor, int unSelectedColor) {
        mSelectedTextColor = selectedColor;
        mTextColor = unSelectedColor;
        // With equal colors no evaluator is created, and calculateBounds then returns before
        // touching text colors. Once created, the evaluator is kept even if the colors later
        // match.
        if (mSelectedTextColor != mTextColor) {
            mArgbEvaluator = new ArgbEvaluator();
        }
        invalidate();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Children that already have a click listener keep it and so never change the selection
        // when tapped.
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // indexOfChild gives -1 for a view that is not a child, and setCurrItem rejects that.
        setCurrItem(indexOfChild(v));
    }

    /**
     * 切换选中的位置
     * @param item 新的位置
     */
    public void setCurrItem(int item) {
        // item must be an existing child index. Negative or unchanged values return without
        // animating or notifying.
        if (item < 0|| item == currSelected)return;
        if (mAnimator != null && mAnimator.isRunning()) {
            // Finish the running transition so its text colors settle before the next one starts.
            mFraction = 1f;
            calculateBounds();
            mAnimator.cancel();
        }
        oldSelected = currSelected;
        currSelected = item;
        // Selected states move before the listener runs, so the listener already sees the new
        // child selected.
        getChildAt(oldSelected).setSelected(false);
        getChildAt(currSelected).setSelected(true);
        if (onCheckedChangedListener!=null){
            onCheckedChangedListener.onCheckedChanged(this,oldSelected,currSelected);
        }
        startAnimator();
        invalidate();
    }

    private void startAnimator() {
        if (mAnimator == null) {
            mEvaluator = new IntEvaluator();
            // The values 1 to 100 are unused; only the animated fraction is read.
            mAnimator = ValueAnimator.ofInt(1, 100).setDuration(200);
            mAnimator.addUpdateListener((ValueAnimator animation) ->  mFraction = animation.getAnimatedFraction());
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // Making the indices equal ends the transition: calculateBounds switches to
                    // its steady branch and computeScroll stops invalidating.
                    oldSelected = currSelected;
                    invalidate();
                }
            });
        }
        // Cancel then start restarts from fraction 0 even if an earlier run is still going.
        mAnimator.cancel();
        mAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Half the height rounds the ends fully: a view 40 px tall gets radius 20. Selection is
        // re-marked on each layout because setCurrItem may never have run, so at least one child
        // is needed.
        mBackground.setCornerRadius(getMeasuredHeight()/2);
        mBackground.setBounds(0,0,getWidth(),getHeight());
        getChildAt(currSelected).setSelected(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mBackground.draw(canvas);
        // Bounds are recomputed before each marker draw so the marker follows both the animation
        // and any child movement. Children are drawn afterwards, on top of both drawables.
        calculateBounds();
        mSelectedDrawable.draw(canvas);
        super.onDraw(canvas);
    }

    private void calculateBounds() {
        if (oldSelected != currSelected) {
            final View oldSelect = getChildAt(oldSelected);
            final View currSelect = getChildAt(currSelected);
            // Edges move linearly: an old left of 0, a new left of 120 and a fraction of 0.25 give
            // 30. Top and bottom come straight from the new child, and the corner radius stays as
            // set by the last steady draw.
            final int left = mEvaluator
                    .evaluate(mFraction, oldSelect.getLeft(), currSelect.getLeft());
            final int right = mEvaluator
                    .evaluate(mFraction, oldSelect.getRight(), currSelect.getRight());
            mSelectedDrawable.setBounds(left, currSelect.getTop(), right, currSelect.getBottom());
            if (mArgbEvaluator==null)return;
            // The old child's text fades from the selected color to the unselected one, while the
            // new child's text does the reverse.
            if (oldSelect instanceof TextView) {
                ((TextView) oldSelect).setTextColor((Integer) mArgbEvaluator.evaluate(mFraction, mSelectedTextColor, mTextColor));
            }
            if (currSelect instanceof TextView) {
                ((TextView) currSelect).setTextColor((Integer)  mArgbEvaluator.evaluate(mFraction, mTextColor, mSelectedTextColor));
            }
        } else if (getChildCount() > currSelected) {
            // In the steady state the marker snaps to the current child with a radius of half its
            // height; an index with no child skips this.
            final View currSelect = getChildAt(currSelected);
            mSelectedDrawable.setCornerRadius(currSelect.getHeight()/2);
            mSelectedDrawable.setBounds(currSelect.getLeft(), currSelect.getTop(), currSelect.getRight(), currSelect.getBottom());
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The animator's update listener never invalidates, so this per-frame redraw request is
        // what makes the transition visible.
        if (oldSelected != currSelected) {
            invalidate();
        }
    }

    protected OnCheckedChangedListener onCheckedChangedListener;

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        this.onCheckedChangedListener = onCheckedChangedListener;
    }

    public interface OnCheckedChangedListener {
        /**
         * Receives this layout plus the previous and new child indices, after the selected states
         * have been updated.
         */
        void onCheckedChanged(View container, int oldPosition, int position);
    }

}
