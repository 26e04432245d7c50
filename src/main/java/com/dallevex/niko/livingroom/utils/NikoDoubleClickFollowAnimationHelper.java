/*
 * Plays a follow animation. An image is added centered on the activity's decor view, pulses in
 * scale, then flies to and shrinks onto a destination view; when it has landed it is removed and
 * the destination pulses. show() builds the image when needed and starts the chain, and each stage
 * starts the next from an end listener. mIsShowing blocks new runs until the flight ends or a
 * stage is cancelled. The evaluators write into shared beans and return them, and each frame's
 * value is read at once by an update listener. showPlusOneAnimation is separate: it fades a given
 * view in and out while nudging it upward.
 */
package com.dallevex.niko.livingroom.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.common.listener.NikoSimpleAnimatorListener;

public class NikoDoubleClickFollowAnimationHelper {
    private Activity mActivity;
    private View mDestView;
    private ViewGroup mDecorView;
    private ImageView mImageView;
    /**
     * Set by show() and cleared when the flight ends, or when the pulse or the flight is
     * cancelled; show() does nothing while it is true.
     */
    private boolean mIsShowing;
    private View mPlusOneView;
    /**
     * Output object of mScaleEvaluator, overwritten on every frame, so a value held past its
     * update callback changes under the holder.
     */
    private ScaleBean mScaleBean = new ScaleBean();
    /**
     * Output object of mTranslateEvaluator, overwritten on every frame in the same way as
     * mScaleBean.
     */
    private TranslateBean mTranslateBean = new TranslateBean();
    /**
     * Ends the flight stage: removes the image and allows the next show(). Only a normal end goes
     * on to pulse the destination view.
     */
    private NikoSimpleAnimatorListener mAnimatorListener = new NikoSimpleAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            removeAnimationView();
            mIsShowing = false;
            showEndAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            removeAnimationView();
            mIsShowing = false;
        }
    };
    /**
     * The int casts drop the fraction of a pixel from positions along the way; for example, start
     * 10, end 20 and fraction 0.55 give 15.5, truncated to 15.
     */
    private TypeEvaluator mTranslateEvaluator = new TypeEvaluator() {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            TranslateBean start = (TranslateBean) startValue;
            TranslateBean end = (TranslateBean) endValue;
            // The result moves linearly from start to end, and is set exactly to end once the
            // fraction reaches 1.
            mTranslateBean.x = (int) (start.x + (end.x - start.x) * fraction);
            mTranslateBean.y = (int) (start.y + (end.y - start.y) * fraction);
            if (fraction >= 1.0F) {
                mTranslateBean.x = end.x;
            }
            if (fraction >= 1.0F) {
                mTranslateBean.y = end.y;
            }
            return mTranslateBean;
        }
    };
    private TypeEvaluator mScaleEvaluator = new TypeEvaluator() {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            ScaleBean start = (ScaleBean) startValue;
            ScaleBean end = (ScaleBean) endValue;
            // Same shape as the translate evaluator: the scale moves linearly from start to end,
            // and is set exactly to end.xScale / end.yScale once the fraction reaches 1.
            mScaleBean.xScale = start.xScale + (end.xScale - start.xScale) * fraction;
            mScaleBean.yScale = start.yScale + (end.yScale - start.yScale) * fraction;
            if (fraction >= 1.0F) {
                mScaleBean.xScale = end.xScale;
            }
            if (fraction >= 1.0F) {
                mScaleBean.yScale = end.yScale;
            }
            return mScaleBean;
        }
    };
    /**
     * Runs when the pulse ends. It builds the flight animators from the image's current position
     * and the destination's current layout, and starts them together after 200 ms. The set reports
     * its end to mAnimatorListener once both have finished.
     */
    private NikoSimpleAnimatorListener mEnterAnimatorListener = new NikoSimpleAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            AnimatorSet set = new AnimatorSet();
            set.addListener(mAnimatorListener);
            set.playTogether(createTranslateAnimation(), createScaleAnimator());
            set.setStartDelay(200);
            set.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mIsShowing = false;
        }
    };

    public NikoDoubleClickFollowAnimationHelper(Activity activity, View destView, View plusOneView) {
        mActivity = activity;
        mDestView = destView;
        mPlusOneView = plusOneView;
    }

    private void startAnimation() {
        // Posted through the image view, so the pulse starts from the UI thread's message queue
        // instead of inside show().
        mImageView.post(new Runnable() {
            public void run() {
                // Pulse 1 → 1.2 → 1 → 1.2 → 1, two beats within 500 ms, with the flight hooked to
                // its end.
                ValueAnimator animator = createScaleAnimator(500, mImageView, 1.0F, 1.2F, 1.0F, 1.2F, 1.0F);
                animator.addListener(mEnterAnimatorListener);
                animator.start();
            }
        });
    }

    /**
     * One animated value drives both setScaleX and setScaleY, so targetView scales evenly through
     * each of values in turn over duration milliseconds.
     */
    private ValueAnimator createScaleAnimator(int duration, final View targetView, float... values) {
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(values);
        scaleAnimator.setDuration(duration);
        scaleAnimator.setTarget(targetView);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float scaleValue = (Float) animation.getAnimatedValue();
                targetView.setScaleX(scaleValue);
                targetView.setScaleY(scaleValue);
            }
        });
        return scaleAnimator;
    }

    private void showEndAnimation() {
        // Destination pulse 1 → 1.5 → 1, played after the image has been removed.
        ValueAnimator valueAnimator = createScaleAnimator(500, mDestView, 1.0F, 1.5F, 1.0F);
        valueAnimator.start();
    }

    /**
     * Does nothing when there is no plus-one view. Over 1000 ms the alpha goes 0 → 1 → 0 while
     * translationY moves from 1 dp below its current value to 1 dp above it. The view is shown as
     * the fade starts and made invisible when it ends or is cancelled.
     */
    public void showPlusOneAnimation() {
        if (mPlusOneView != null) {
            AnimatorSet set = new AnimatorSet();
            set.setDuration(1000);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mPlusOneView, "alpha", new float[]{0.0F, 1.0F, 0.0F});
            int offsetY = DensityUtil.dip2px(1.0F);
            ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(mPlusOneView, "translationY", new float[]{mPlusOneView.getTranslationY() + (float) offsetY, mPlusOneView.getTranslationY() - (float) offsetY});
            alphaAnim.addListener(new NikoSimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mPlusOneView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mPlusOneView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mPlusOneView.setVisibility(View.INVISIBLE);
                }
            });
            set.playTogether(new Animator[]{alphaAnim, translationYAnim});
            set.start();
        }
    }

    /**
     * The image is removed only while it is still a child of the decor view. mImageView is cleared
     * only then, so the next show() builds a new image; otherwise the old one is reused.
     */
    private void removeAnimationView() {
        if (mImageView != null) {
            ViewParent parent = mImageView.getParent();
            if (parent == mDecorView) {
                mDecorView.removeView(mImageView);
                mImageView = null;
            }
        }
    }

    /**
     * Creates a 112 × 90 dp image, converted to pixels by DensityUtil, stretched to fit and
     * centered by gravity in the decor view.
     */
    private void initView() {
        mDecorView = (ViewGroup) mActivity.getWindow().getDecorView();
        int width = DensityUtil.dip2px(112.0F);
        int height = DensityUtil.dip2px(90.0F);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        mImageView = new ImageView(mActivity);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setImageResource(R.drawable.niko_follow_animation);
        mDecorView.addView(mImageView, layoutParams);
    }

    private ValueAnimator createTranslateAnimation() {
        // The image view is a direct child of the decor view, so the destination is converted
        // from window coordinates into the decor view's coordinate space.
        TranslateBean currentLocation = new TranslateBean(mImageView.getX(), mImageView.getY());
        // The start comes from the image's getX and getY, which include any translation. The
        // difference of the two window positions gives the destination's top-left in decor
        // coordinates; for example, a destination at (900, 300) and a decor view at (0, 0) give
        // (900, 300).
        int[] destPos = new int[2];
        int[] decorPos = new int[2];
        mDestView.getLocationInWindow(destPos);
        mDecorView.getLocationInWindow(decorPos);
        TranslateBean destLocation = new TranslateBean(destPos[0] - decorPos[0], destPos[1] - decorPos[1]);
        ValueAnimator animator = ValueAnimator.ofObject(mTranslateEvaluator, new Object[]{currentLocation, destLocation});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // An argument or state exception thrown while setting the position is printed, and
                // only that frame is skipped.
                try {
                    TranslateBean tb = (TranslateBean) animation.getAnimatedValue();
                    mImageView.setX(tb.x);
                    mImageView.setY(tb.y);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
        return animator;
    }

    private ValueAnimator createScaleAnimator() {
        // Per-axis ratio that makes the image's laid-out size match the destination's; for
        // example, a 60 × 60 px destination and a 240 × 180 px image give 0.25 and 0.333.
        float xScale = mDestView.getWidth() * 1.0F / mImageView.getWidth();
        float yScale = mDestView.getHeight() * 1.0F / mImageView.getHeight();
        ScaleBean currentScale = new ScaleBean(1.0F, 1.0F);
        ScaleBean destScale = new ScaleBean(xScale, yScale);
        ValueAnimator animator = ValueAnimator.ofObject(mScaleEvaluator, new Object[]{currentScale, destScale});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    ScaleBean bean = (ScaleBean) animation.getAnimatedValue();
                    mImageView.setScaleX(bean.xScale);
                    mImageView.setScaleY(bean.yScale);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
        return animator;
    }

    /**
     * A call made while a run is in progress is ignored. The image is built only when no image is
     * kept from an earlier run.
     */
    public void show() {
        if (!mIsShowing) {
            mIsShowing = true;
            if (mImageView == null) {
                initView();
            }
            startAnimation();
        }
    }

    /**
     * Position value for mTranslateEvaluator, in the decor view's coordinate space.
     */
    private class TranslateBean {
        public float x;
        public float y;

        public TranslateBean(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public TranslateBean() {
        }
    }

    /**
     * Per-axis scale value for mScaleEvaluator.
     */
    private class ScaleBean {
        public float xScale;
        public float yScale;

        public ScaleBean(float xScale, float yScale) {
            this.xScale = xScale;
            this.yScale = yScale;
        }

        public ScaleBean() {
        }
    }
}
