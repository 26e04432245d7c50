/*
 * Container that owns the level-upgrade controller and hosts at most one small banner and one big
 * overlay at a time, building a new child for each notice. init() creates the controller only
 * once, and destroy() tears down the controller and both children and then removes all views. Each
 * show method destroys and removes the previous child of its kind, lays out a new one, and gives
 * it a listener that detaches it when its animation ends or is cancelled. onResume and onPause do
 * nothing.
 */
package com.dallevex.niko.livingroom.widget.levelupgrade;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.widgetlifecycle.IWidgetLifecycle;
import com.dallevex.niko.livingroom.utils.note.SimpleAnimationListener;

public class NikoLevelUpgradeView extends FrameLayout implements IWidgetLifecycle {

    private NikoLevelUpgradeController mCtrl;

    private NikoLevelUpgradeSmallView mVSmall;
    private NikoLevelUpgradeBigView mVBig;

    public NikoLevelUpgradeView(@NonNull Context context) {
        this(context, null);
    }

    public NikoLevelUpgradeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLevelUpgradeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        // The null check keeps repeated init() calls from subscribing twice; destroy() nulls the
        // controller so a later init() builds a new one.
        if (mCtrl == null) {
            mCtrl = new NikoLevelUpgradeController(this);
            mCtrl.init();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void destroy() {
        if (mCtrl != null) {
            mCtrl.destroy();
            mCtrl = null;
        }
        if (mVSmall != null) {
            mVSmall.destroy();
        }
        if (mVBig != null) {
            mVBig.destroy();
        }
        removeAllViews();
    }

    public void showSmall(int level) {
        if (mVSmall != null) {
            // A banner that is still running is torn down and replaced rather than queued.
            mVSmall.destroy();
            removeView(mVSmall);
            mVSmall = null;
        }
        mVSmall = new NikoLevelUpgradeSmallView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The banner sits at the bottom edge of the container, raised by the dp260 margin.
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp260);
        lp.gravity = Gravity.BOTTOM;
        mVSmall.setLayoutParams(lp);
        mVSmall.setAnimatorListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On end the banner is torn down and detached but the field stays set; the next
                // showSmall destroys and removes it again.
                if (mVSmall != null) {
                    mVSmall.destroy();
                    removeView(mVSmall);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mVSmall != null) {
                    mVSmall.destroy();
                    removeView(mVSmall);
                    mVSmall = null;
                }
            }
        });
        addView(mVSmall);
        // show() runs after addView so that the banner is attached when its posted animator
        // runnable runs.
        mVSmall.show(level);
    }

    public void showBig(int level) {
        // The previous overlay is torn down and detached, and the field is then pointed at the new
        // one.
        if (mVBig != null) {
            mVBig.destroy();
            removeView(mVBig);
        }
        mVBig = new NikoLevelUpgradeBigView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mVBig.setLayoutParams(lp);
        mVBig.setAnimatorListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The overlay also hides itself on end and cancel; here it is additionally
                // destroyed and detached.
                if (mVBig != null) {
                    mVBig.destroy();
                    removeView(mVBig);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mVBig != null) {
                    mVBig.destroy();
                    removeView(mVBig);
                }
            }
        });
        addView(mVBig);
        mVBig.show(level);
    }

}
