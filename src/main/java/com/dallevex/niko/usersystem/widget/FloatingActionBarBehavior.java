/*
 * A CoordinatorLayout behavior that slides its child below the parent's bottom edge during a
 * nested vertical scroll where content moves up or holds still, and slides it back when content
 * moves down. onStartNestedScroll measures once how far the child must travel to leave the parent,
 * and it accepts vertical scrolls. onNestedPreScroll then picks hide or show from the sign of dy.
 * The isAnimate flag is set by the animation listeners and keeps a second animation from starting
 * while one runs. The child's visibility, VISIBLE or INVISIBLE, records which state it is in.
 */
package com.dallevex.niko.usersystem.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Description : 实现底部浮动控件，上下滑动时显示隐藏动画
 */
public class FloatingActionBarBehavior extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * True from an animation's start callback until its end callback; while it is set,
     * onNestedPreScroll starts nothing.
     */
    private boolean isAnimate;
    /**
     * Distance from the child's top to the parent's bottom; translating by it puts the child fully
     * below the parent. Zero means it has not been measured yet.
     */
    private float viewY;

    public FloatingActionBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int nestedScrollAxes,
                                       int type) {
        // Measured only while the child is visible and the value is still 0, so later scrolls keep
        // the first value; for example, a parent 1920 high with the child at y 1780 gives 140.
        if (child.getVisibility() == View.VISIBLE && viewY == 0) {
            viewY = coordinatorLayout.getHeight() - child.getY();
        }
        // nestedScrollAxes 具体值看 ViewCompat.SCROLL_AXIS_HORIZONTAL、ViewCompat.SCROLL_AXIS_VERTICAL
        // 就是水平方向滑动还是垂直方向滑动，ViewCompat.SCROLL_AXIS_VERTICAL = 2，ViewCompat.SCROLL_AXIS_HORIZONTAL = 1
        // 垂直方向滑动时接收，否则交给父类处理
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    /**
     * Consumes none of the scroll and only reacts to dy. Because the hide branch tests dy >= 0, a
     * pre-scroll with no vertical movement also hides a visible child.
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                  @NonNull View child,
                                  @NonNull View target,
                                  int dx,
                                  int dy,
                                  @NonNull int[] consumed,
                                  int type) {
        // 1. 如果列表正在下滑，dy<0 ，并且view隐藏状态，则显示view
        if (dy < 0 && !isAnimate && child.getVisibility() == View.INVISIBLE) {
            show(child);
        }
        // 2. 如果列表正在上滑或静止，dy >= 0，并且view显示状态，则隐藏view
        else if (dy >= 0 && !isAnimate && child.getVisibility() == View.VISIBLE) {
            // 上滑 隐藏view
            hide(child);
        }
    }

    /**
     * 隐藏view
     */
    private void hide(View view) {
        // Slides the child down by viewY over 200 ms; the child stays VISIBLE until the end
        // callback switches it off.
        ViewPropertyAnimator animator = view.animate() // 返回一个动画，直接作用到view属性上，方便获取
                .translationY(viewY) // 向下平移到父布局底部之外
                .setInterpolator(INTERPOLATOR)
                .setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE keeps the child's layout size, and it is the state onNestedPreScroll
                // looks for before showing the child again.
                view.setVisibility(View.INVISIBLE);
                isAnimate = false;
            }

            // A cancelled hide starts a show animation; isAnimate stays set until that animation's
            // end callback clears it.
            @Override
            public void onAnimationCancel(Animator animation) {
                // 此处设置为动画取消时显示
                show(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * 显示view
     */
    private void show(View view) {
        // A translation of 0 returns the child to its laid-out position.
        ViewPropertyAnimator animator = view.animate()
                .translationY(0)
                .setInterpolator(INTERPOLATOR)
                .setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The child is made visible at the start so the slide back can be seen; a
                // cancelled show starts a hide in turn.
                view.setVisibility(View.VISIBLE);
                isAnimate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimate = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // 此处设置为动画取消时隐藏
                hide(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }
}
