/*
 * Shows one small gift banner that slides in from the right edge of its parent, counts the gift
 * quantity up, steps a combo number toward the event's comboCount, then holds and slides back out.
 * mStatus moves IDLE → ENTER → (COMBO) → EXIT → IDLE. setNormalGift starts the enter and count
 * animators; the enter listener then either schedules mComboRunnable or starts the exit; the exit
 * listener clears mGift and returns to IDLE. appendGift lets a later event of the same stream
 * replace mGift and extend the combo while the banner is entering, stepping, or still waiting out
 * its exit delay.
 */
package com.dallevex.niko.livingroom.widget.small_normal_gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftEffectEvent;
import com.dallevex.niko.livingroom.widget.normal_gift.ComboNumberLayout;
import com.dallevex.niko.livingroom.widget.normal_gift.GiftRuleConfig;
import com.dallevex.niko.livingroom.widget.normal_gift.NikoNormalAnimatorListenerAdapter;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.udb.UserMgr;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

final class NikoSmallNormalGiftView extends ConstraintLayout {

    private static final String TAG = "NikoSmallNormalGiftView";

    /**
     * Lifecycle states stored in mStatus; isIdle reports only IDLE as free, and any other value
     * means a gift is on screen.
     */
    private static final int ANIM_STATUS_IDLE = 0;
    private static final int ANIM_STATUS_ENTER = 1;
    private static final int ANIM_STATUS_COMBO = 2;
    private static final int ANIM_STATUS_EXIT = 3;

    private static final int ENTER_ANIM_DURATION = 500;
    private static final int EXIT_ANIM_DURATION = 500;
    private static final int COMBO_BACKGROUND_ANIM_DURATION = 333;
    /**
     * Gap in milliseconds between combo steps, used both after the slide-in ends and between
     * consecutive runnable steps.
     */
    private static final int COMBO_PILE_DELAY = 150;

    private View mLayoutRoot;
    private View mVBackground;
    private ComboNumberLayout mLayoutComboNumber;
    private ComboNumberLayout mLayoutGiftCount;
    private ImageView mIvCombo;
    private ImageView mIvGift;

    /**
     * Parent size from setViewGroupSize. The width is the off-screen translationX the banner
     * starts from and returns to, so it must be set before setNormalGift.
     */
    private int mViewGroupWidth;
    private int mViewGroupHeight;

    private Animator mEnterAnim;
    private Animator mExitAnim;
    private ValueAnimator mCountIncreaseAnim;

    /**
     * Volatile so a read on any thread sees the latest state written by the animator callbacks and
     * mComboRunnable.
     */
    private volatile int mStatus = ANIM_STATUS_IDLE;
    /**
     * Once release sets it, it stays true; setNormalGift, appendGift and both animator listeners
     * check it first and return.
     */
    private final AtomicBoolean isRelease = new AtomicBoolean(false);

    /**
     * Combo value currently displayed; mComboRunnable advances it until it reaches
     * mGift.comboCount.
     */
    private int mCurrentCombo = 1;

    private volatile NikoPublicGiftEffectEvent mGift;
    private GiftRuleConfig.RemainRule mRemainRule;
    private GiftRuleConfig.BackgroundRule mBackgroundRule;

    private GiftRuleConfig.ComboResRule mCurrentComboResRule;

    private NikoNormalAnimatorListenerAdapter mListener;

    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that constructs
     * the view, and every combo step runs there.
     */
    private final Handler mAnimHandler = new Handler();

    private final Interpolator mEnterInterpolator = new DecelerateInterpolator();
    private final Interpolator mComboEnterInterpolator = new LinearInterpolator();
    private final Interpolator mComboInterpolator = new LinearInterpolator();
    private final Interpolator mExitInterpolator = new AccelerateInterpolator();
    private final Interpolator mCountIncreaseInterpolator = new AccelerateDecelerateInterpolator();

    private boolean isAudioRoom;

    public NikoSmallNormalGiftView(Context context) {
        this(context, null);
    }

    public NikoSmallNormalGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoSmallNormalGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated children attach directly to this layout; forcing LTR keeps the inflated
        // layout in the same left-to-right order under RTL locales.
        inflate(context, R.layout.niko_layout_gift_small_normal, this);
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        init();
    }

    private void init() {
        mLayoutRoot = findViewById(R.id.layout_root);

        mVBackground = findViewById(R.id.v_bg);

        mIvGift = findViewById(R.id.iv_gift);

        mLayoutComboNumber = findViewById(R.id.layout_combo_number);
        mLayoutGiftCount = findViewById(R.id.layout_count_number);

        mIvCombo = findViewById(R.id.iv_combo);

        List<Integer> giftCountRes = Arrays.asList(
                R.drawable.ic_gift_count_0,
                R.drawable.ic_gift_count_1,
                R.drawable.ic_gift_count_2,
                R.drawable.ic_gift_count_3,
                R.drawable.ic_gift_count_4,
                R.drawable.ic_gift_count_5,
                R.drawable.ic_gift_count_6,
                R.drawable.ic_gift_count_7,
                R.drawable.ic_gift_count_8,
                R.drawable.ic_gift_count_9
        );
        mLayoutGiftCount.setNumberResList(giftCountRes);

    }

    public void setViewGroupSize(int w, int h) {
        mViewGroupWidth = w;
        mViewGroupHeight = h;
    }

    public void setAudioRoom(boolean audioRoom) {
        isAudioRoom = audioRoom;
    }

    public void setAnimatorListener(NikoNormalAnimatorListenerAdapter listener) {
        mListener = listener;
    }

    /**
     * Starts showing a gift from scratch. With resetCombo the combo starts at 1. Otherwise a quick
     * combo with a positive preComboCount resumes from that value, and any other event starts at
     * comboCount, which leaves no combo steps to run.
     */
    public void setNormalGift(NikoPublicGiftEffectEvent gift, boolean resetCombo) {
        if (isRelease.get()) {
            return;
        }

        mStatus = ANIM_STATUS_ENTER;

        mGift = gift;

        if (resetCombo) {
            mCurrentCombo = 1;
        } else if (mGift.isQuickCombo && mGift.preComboCount > 0) {
            mCurrentCombo = mGift.preComboCount;
        } else {
            mCurrentCombo = mGift.comboCount;
        }

        // The remain rule is chosen by total value, giftCost times count truncated to int; for
        // example, cost 5 and count 3 give 15. When no rule matches, the rule found for value 10
        // is used as the fallback that generateExitAnim reads its hold time from.
        int rangeSize = (int) (mGift.giftCost * mGift.count);
        mRemainRule = GiftRuleConfig.findRemainRule(rangeSize);
        if (mRemainRule == null) {
            mRemainRule = GiftRuleConfig.findRemainRule(10);
        }

        mBackgroundRule = GiftRuleConfig.findBackGroundRule(mGift.count);

        mCurrentComboResRule = GiftRuleConfig.findComboResRule(mCurrentCombo);

        // Kept invisible until the enter listener's onAnimationStart sets alpha back to 1, so the
        // banner is not seen at its previous position before the slide.
        setAlpha(0);

        // 机位礼物数量
        mLayoutGiftCount.setNumber(1);

        // Combo数量
        mLayoutComboNumber.setNumberResList(mCurrentComboResRule.getComboNumberRes());
        mLayoutComboNumber.setNumber(mCurrentCombo);

        // Combo数字背景
        mIvCombo.setImageResource(mCurrentComboResRule.getComboIconRes());

        // 设置礼物数量控件的宽度
        int textWidthMultiply = String.valueOf(mGift.count).length();
        // Width grows with the number of digits in count: count 120 has three digits, so the
        // layout is 3 × dp5 pixels wide. Layout params are only reapplied when the width actually
        // changes, which avoids a needless relayout.
        int textWidth = textWidthMultiply * getResources().getDimensionPixelSize(R.dimen.dp5);
        ViewGroup.MarginLayoutParams lpCount = (ViewGroup.MarginLayoutParams) mLayoutGiftCount.getLayoutParams();
        if (lpCount.width != textWidth) {
            lpCount.width = textWidth;
            mLayoutGiftCount.setLayoutParams(lpCount);
        }

        // 礼物图标
        ImageLoadManager.getInstance().with(getContext()).url(mGift.giftIcon).into(mIvGift);

        // The listener drives the rest of the sequence. mEnterAnim stays non-null until the slide
        // ends, and mComboRunnable relies on that to tell that the slide is still in progress.
        mEnterAnim = generateEnterAnim(this);
        mEnterAnim.addListener(mEnterAnimListener);
        mEnterAnim.start();

        // Runs alongside the slide but starts after a delay equal to the slide duration, so
        // counting begins as the banner comes to rest.
        mCountIncreaseAnim = generateCountIncreaseAnim();
        mCountIncreaseAnim.start();
    }

    /**
     * Two events count as the same stream when sender, gift type, count, recipient and combo group
     * all match. This needs mGift to be set, which is no longer the case once an exit has
     * finished.
     */
    public boolean isSameGift(NikoPublicGiftEffectEvent gift) {
        return gift.senderUid == mGift.senderUid
                && gift.giftTypeId == mGift.giftTypeId
                && gift.count == mGift.count
                && gift.presentUid == mGift.presentUid
                && gift.iComboGroup == mGift.iComboGroup;
    }

    public boolean isIdle() {
        return mStatus == ANIM_STATUS_IDLE;
    }

    /**
     * Tries to merge a later event of the same stream into the banner being shown. Returns true
     * when the event was merged, or when it is older than the shown event and is dropped. Returns
     * false when the view is released, idle, or already sliding out.
     */
    public boolean appendGift(NikoPublicGiftEffectEvent newGift) {
        if (isRelease.get()) {
            return false;
        }

        if (newGift.sendTimestamp < mGift.sendTimestamp) {
            // 比当前礼物更早的礼物，直接返回true
            return true;
        }

        long currentUid = UserMgr.getInstance().getUserUdbId();
        boolean append = false;
        if (mStatus == ANIM_STATUS_ENTER || mStatus == ANIM_STATUS_COMBO) {
            append = true;
        } else if (mStatus == ANIM_STATUS_EXIT) {
            // During the exit's start delay the animator has been started but isRunning() is still
            // false, so the hold can be cancelled and the banner kept on screen. Once the
            // slide-out itself is running, the event is refused.
            if (mExitAnim != null && !mExitAnim.isRunning()) {
                mExitAnim.removeAllListeners();
                mExitAnim.cancel();
                mExitAnim = null;
                append = true;
            }
        }

        if (append) {
            NikoPublicGiftEffectEvent oldGift = mGift;

            mGift = newGift;

            // The quick-combo flag carries over to merged events, so a stream that began as a
            // quick combo keeps client-side +1 stepping.
            if (oldGift.isQuickCombo) {
                mGift.isQuickCombo = true;
            }

            // Steps at once when the display had caught up with the old target or the old event
            // had no combo; e.g. shown 4, old comboCount 4, new comboCount 5 steps to 5 now. A
            // self-sent non-quick event also steps at once, since it jumps to the server count.
            // Otherwise no step is queued here.
            if (mCurrentCombo == oldGift.comboCount || oldGift.comboCount == 1) {
                comboStart(0);
            } else if (mGift.senderUid == currentUid && !mGift.isQuickCombo) {
                // 自己发的，用服务器comboCount
                comboStart(0);
            }
        }
        return append;
    }

    /**
     * Permanent shutdown: cancels all animators without running their callbacks and drops queued
     * steps and the listener. Later setNormalGift and appendGift calls return early.
     */
    public void release() {
        isRelease.getAndSet(true);
        cancelAnim();
        mCurrentComboResRule = null;
        mAnimHandler.removeCallbacksAndMessages(null);

        mListener = null;
    }

    /**
     * Listeners are removed before cancel() because cancel dispatches onAnimationEnd, which would
     * otherwise start an exit or reset the state.
     */
    private void cancelAnim() {
        if (mEnterAnim != null) {
            mEnterAnim.removeAllListeners();
            mEnterAnim.cancel();
            mEnterAnim = null;
        }

        if (mCountIncreaseAnim != null) {
            mCountIncreaseAnim.removeAllUpdateListeners();
            mCountIncreaseAnim.cancel();
            mCountIncreaseAnim = null;
        }

        if (mExitAnim != null) {
            mExitAnim.removeAllListeners();
            mExitAnim.cancel();
            mExitAnim = null;
        }
    }

    /**
     * Ends the banner early by clearing animators and pending steps, then sliding out with no
     * hold. The zero start delay overrides the remain duration, and the exit listener still
     * returns the view to IDLE.
     */
    public void forceCancel() {
        cancelAnim();
        mAnimHandler.removeCallbacks(mComboRunnable);
        mExitAnim = generateExitAnim(this);
        mExitAnim.addListener(mExitAnimListener);
        mExitAnim.setStartDelay(0);

        mExitAnim.start();
    }

    /**
     * Keeps at most one step queued. A zero delay uses postAtFrontOfQueue, so the step runs ahead
     * of other messages already waiting on that Looper.
     */
    private void comboStart(int delay) {
        mAnimHandler.removeCallbacks(mComboRunnable);
        if (delay == 0) {
            mAnimHandler.postAtFrontOfQueue(mComboRunnable);
        } else {
            mAnimHandler.postDelayed(mComboRunnable, delay);
        }
    }

    private final Animator.AnimatorListener mEnterAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (isRelease.get()) {
                return;
            }

            mStatus = ANIM_STATUS_ENTER;
            setAlpha(1);

            // Combo number and icon stay hidden during the slide and are shown again in
            // onAnimationEnd.
            mLayoutComboNumber.setVisibility(INVISIBLE);
            mIvCombo.setVisibility(INVISIBLE);

            if (mListener != null) {
                mListener.onEnterAnimStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (isRelease.get()) {
                return;
            }

            // Clearing mEnterAnim tells mComboRunnable the slide is over, so a later step that
            // reaches the target starts the exit itself.
            if (mEnterAnim != null) {
                mEnterAnim.removeAllListeners();
                mEnterAnim = null;
            }

            mLayoutComboNumber.setVisibility(VISIBLE);
            mIvCombo.setVisibility(VISIBLE);
            // Example: starting at combo 1 with comboCount 4 schedules steps to 2, 3 and 4, each
            // 150 ms apart. With nothing left to step, the exit starts and first waits the remain
            // duration.
            if (mCurrentCombo < mGift.comboCount) {
                mStatus = ANIM_STATUS_COMBO;
                comboStart(COMBO_PILE_DELAY);
            } else {
                mStatus = ANIM_STATUS_EXIT;
                mExitAnim = generateExitAnim(NikoSmallNormalGiftView.this);
                mExitAnim.addListener(mExitAnimListener);
                mExitAnim.start();
            }
            if (mListener != null) {
                mListener.onEnterAnimEnd(animation);
            }
        }
    };
    private final Animator.AnimatorListener mExitAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (isRelease.get()) {
                return;
            }

            // Set here rather than when the animator was built, so appendGift can still see a
            // pending hold as cancellable.
            mStatus = ANIM_STATUS_EXIT;
            if (mListener != null) {
                mListener.onExitAnimStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (isRelease.get()) {
                return;
            }

            // Drops any step queued during the slide-out, then parks the banner just beyond the
            // right edge and frees it. From here mGift is null, which makes a stray mComboRunnable
            // return at once.
            mAnimHandler.removeCallbacks(mComboRunnable);
            if (mExitAnim != null) {
                mExitAnim.removeAllListeners();
                mExitAnim = null;
            }

            setTranslationX(mViewGroupWidth);

            mGift = null;
            mCurrentComboResRule = null;

            mStatus = ANIM_STATUS_IDLE;

            if (mListener != null) {
                mListener.onExitAnimEnd(animation);
            }
        }
    };

    /**
     * Slides from translationX equal to the parent width, just off the right edge, to a stop 2 dp
     * from the right edge. Example: parent 1080 px, banner measured at 600 px, and 2 dp = 6 px at
     * density 3, so it ends at 474 px. getMeasuredWidth() reflects the last measure pass.
     */
    private Animator generateEnterAnim(View target) {
        float[] startVal = new float[]{mViewGroupWidth, mViewGroupWidth - target.getMeasuredWidth() - DensityUtil.dip2px(2.0F)};
        Animator anim = ObjectAnimator.ofFloat(target, "translationX", startVal);
        anim.setDuration(ENTER_ANIM_DURATION);
        anim.setInterpolator(mEnterInterpolator);
        return anim;
    }

    /**
     * Reverse of the enter path. The remain rule's start delay is how long the banner stays on
     * screen, and appendGift can cancel the exit during that delay.
     */
    private Animator generateExitAnim(View target) {
        float[] startVal = new float[]{mViewGroupWidth - target.getMeasuredWidth() - DensityUtil.dip2px(2.0F), mViewGroupWidth};
        Animator anim = ObjectAnimator.ofFloat(target, "translationX", startVal);
        anim.setDuration(EXIT_ANIM_DURATION);
        anim.setInterpolator(mExitInterpolator);
        anim.setStartDelay(mRemainRule.getRemainDuration());
        return anim;
    }

    private final ValueAnimator.AnimatorUpdateListener mCountIncreaseAnimUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // ofInt produces Integer values, so the cast unboxes; the count layout shows every
            // intermediate value from 1 to count.
            int currentVal = (int) animation.getAnimatedValue();
            mLayoutGiftCount.setNumber(currentVal);
        }
    };

    /**
     * Runs for 1200 ms plus the extra time of the background rule chosen by count; with count 1
     * the value stays at 1 throughout.
     */
    private ValueAnimator generateCountIncreaseAnim() {
        int duration = 1200 + mBackgroundRule.getGiftCountIncreaseAnimDuration();
        ValueAnimator anim = ValueAnimator.ofInt(1, mGift.count);
        anim.setStartDelay(ENTER_ANIM_DURATION);
        anim.setDuration(duration);
        anim.addUpdateListener(mCountIncreaseAnimUpdateListener);
        anim.setInterpolator(mCountIncreaseInterpolator);
        return anim;
    }

    /**
     * Applies one scale value to both the combo number and its icon, so they resize together.
     */
    private final ValueAnimator.AnimatorUpdateListener mComboEnterAnimUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float scale = (float) animation.getAnimatedValue();

            mLayoutComboNumber.setScaleX(scale);
            mLayoutComboNumber.setScaleY(scale);

            mIvCombo.setScaleX(scale);
            mIvCombo.setScaleY(scale);
        }
    };

    /**
     * One combo step, posted through comboStart.
     */
    private final Runnable mComboRunnable = new Runnable() {
        @Override
        public void run() {
            // The exit has already finished and cleared mGift, so a late step does nothing.
            if (mGift == null) {
                return;
            }

            mStatus = ANIM_STATUS_COMBO;

            mLayoutComboNumber.setVisibility(VISIBLE);
            mIvCombo.setVisibility(VISIBLE);

            long currentUid = UserMgr.getInstance().getUserUdbId();

            // Example of the +1 path: moving from 3 toward comboCount 6 shows 4, 5 and 6 over
            // three steps, while the self-sent path reaches 6 in a single step.
            if (mGift.senderUid == currentUid && !mGift.isQuickCombo) {
                // 自己发的，用服务器comboCount
                mCurrentCombo = mGift.comboCount;
            } else {
                //别人发的，客户端自己+1
                mCurrentCombo++;
            }

            if (mLayoutComboNumber != null) {
                // When the count passes the current rule's maximum, a rule for the new count is
                // looked up, and both the digit images and the badge icon switch; an unlimited
                // rule is never replaced.
                if (!mCurrentComboResRule.isMaxComboCountUnlimit()) {
                    if (mCurrentCombo > mCurrentComboResRule.getMaxComboCount()) {
                        mCurrentComboResRule = GiftRuleConfig.findComboResRule(mCurrentCombo);
                        mLayoutComboNumber.setNumberResList(mCurrentComboResRule.getComboNumberRes());
                        mIvCombo.setImageResource(mCurrentComboResRule.getComboIconRes());
                    }
                }
                mLayoutComboNumber.setNumber(mCurrentCombo);
            }

            if (mListener != null) {
                mListener.onComboAnimStart(null);
            }

            if (mCurrentCombo < mGift.comboCount) {
                mStatus = ANIM_STATUS_COMBO;
                comboStart(COMBO_PILE_DELAY);
            } else if (mEnterAnim != null) {
                // The slide-in is still running; its end callback starts the exit.
                mStatus = ANIM_STATUS_ENTER;
            } else {
                // Target reached after the slide ended: start the exit with its hold.
                // removeCallbacks drops any step that might still be queued.
                mStatus = ANIM_STATUS_EXIT;
                mAnimHandler.removeCallbacks(mComboRunnable);
                mExitAnim = generateExitAnim(NikoSmallNormalGiftView.this);
                mExitAnim.addListener(mExitAnimListener);
                mExitAnim.start();
            }

            if (mListener != null) {
                mListener.onComboAnimEnd(null);
            }
        }

    };

    /**
     * Null when idle after an exit; set from setNormalGift until the exit ends.
     */
    public NikoPublicGiftEffectEvent getCurrentGift() {
        return mGift;
    }

}
