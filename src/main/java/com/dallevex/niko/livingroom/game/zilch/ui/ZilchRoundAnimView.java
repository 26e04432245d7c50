/*
 * Plays a short banner for round 1 to 5. The whole view fades in, then the round image grows to
 * 1.5 times its size, shrinks back, slides up by half the zilch layout height, and finally the
 * view hides itself. The four animations are built once in the constructor and chained through
 * their end listeners, so startRoundAnim only starts the first. mAniming blocks new starts from
 * the first step until the last one ends.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;

public class ZilchRoundAnimView extends FrameLayout {

    /**
     * startRoundAnim picks entry round - 1, so the order must stay round one to round five.
     */
    static final int[] ROUND_IMGS = new int[]{
            R.drawable.zilch_round1,
            R.drawable.zilch_round2,
            R.drawable.zilch_round3,
            R.drawable.zilch_round4,
            R.drawable.zilch_round5,
    };

    /**
     * With the three 200 ms steps that follow, a full run takes 400 + 200 + 200 + 200 = 1000 ms.
     */
    static final int ALPHA_ANIM_TIME = 400;

    static final int SCALE_BIG_ANIM_TIME = 200;

    static final int SCALE_SMALL_ANIM_TIME = 200;

    static final int TRANSLATE_ANIM_TIME = 200;

    ImageView mIvRound;

    LinearInterpolator mLinearInterpolator;

    AlphaAnimation mAlphaAnim;

    ScaleAnimation mScaleBigAnim;

    ScaleAnimation mScaleSmallAnim;

    TranslateAnimation mTranslateAnim;

    /**
     * Set in startRoundAnim and cleared only in the translate animation's end callback.
     */
    boolean mAniming = false;


    public ZilchRoundAnimView(@NonNull Context context) {
        this(context, null);
    }

    public ZilchRoundAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZilchRoundAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated straight into this view, so the image is found under the returned root.
        View parent = inflater.inflate(R.layout.zilch_layout_round_animview, this, true);
        mIvRound = (ImageView) parent.findViewById(R.id.iv_round);
        initAnim();
    }


    private void initAnim() {
        mLinearInterpolator = new LinearInterpolator();

        // Fades this whole view from transparent to opaque while the image stays hidden; the image
        // is shown only when the fade ends.
        mAlphaAnim = new AlphaAnimation(0f, 1.0f);
        mAlphaAnim.setDuration(ALPHA_ANIM_TIME);
        mAlphaAnim.setInterpolator(mLinearInterpolator);
        mAlphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvRound.setVisibility(VISIBLE);
                mIvRound.startAnimation(mScaleBigAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Pivot 0.5, 0.5 relative to self scales around the image centre, so it grows in place.
        mScaleBigAnim = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleBigAnim.setDuration(SCALE_BIG_ANIM_TIME);
        mScaleBigAnim.setInterpolator(mLinearInterpolator);
        mScaleBigAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvRound.startAnimation(mScaleSmallAnim);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Scales from 1.5 back to 1.0, so the image is at normal size before it moves.
        mScaleSmallAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleSmallAnim.setDuration(SCALE_SMALL_ANIM_TIME);
        mScaleSmallAnim.setInterpolator(mLinearInterpolator);
        mScaleSmallAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvRound.startAnimation(mTranslateAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Example: if zilch_layout_height resolves to 400 px, translateY is -200, and the image
        // moves 200 px upward, because negative Y points up.
        int translateYDimen = getResources().getDimensionPixelOffset(R.dimen.zilch_layout_height) / 2;
        int translateY = -translateYDimen;
        mTranslateAnim = new TranslateAnimation(0, 0, 0, translateY);
        mTranslateAnim.setDuration(TRANSLATE_ANIM_TIME);
        mTranslateAnim.setInterpolator(mLinearInterpolator);
        mTranslateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the whole view after the slide and only then allows a new start.
                setVisibility(GONE);
                mAniming = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * round must be 1 to 5, since any other value makes the array access throw
     * ArrayIndexOutOfBoundsException; a call made while a run is in progress is ignored, not
     * queued.
     */
    public void startRoundAnim(@IntRange(from = 1, to = 5) int round) {
        if (mAniming) {
            return;
        }
        mAniming = true;
        setVisibility(VISIBLE);
        // The image is hidden until the fade of the whole view finishes, then the alpha listener
        // shows it.
        mIvRound.setVisibility(GONE);
        mIvRound.setImageResource(ROUND_IMGS[round - 1]);
        this.startAnimation(mAlphaAnim);
    }
}
