/*
 * Plays a gift animation as a small state machine driven by a Handler. start() loads the gift;
 * ENTER_START flies the view from the start point toward the end point, ENTER_END hands over to
 * COMBO_START, which shows and pulses the combo number, and COMBO_END either pulses again for a
 * newer count or schedules IDLE after the remain duration. Every transition is posted through
 * convertStatus, which records the requested target; the handler drops any message whose state is
 * no longer that target, so the latest request wins over pending ones. mStatus holds the last
 * handled state and is read by isIdle and setDismissAfterEnter. release(), also run on detach,
 * stops all further transitions.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.common.widget.PathAnimView;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;
import com.dallevex.niko.livingroom.widget.normal_gift.ComboNumberLayout;
import com.dallevex.niko.livingroom.widget.normal_gift.GiftRuleConfig;

import huya.com.image.manager.ImageLoadManager;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Niko 礼物动效：从起点飞入，再播放连击动画
 */
public class NikoPositionGiftAnimationView extends ConstraintLayout {

	/**
	 * Last state the handler actually processed; mStatusTarget is the most recently requested one,
	 * and they differ while a message is still queued.
	 */
	private volatile int mStatus = ANIM_STATUS_IDLE;
	private volatile int mStatusTarget = ANIM_STATUS_IDLE;
	private static final int ANIM_STATUS_IDLE = 0;
	private static final int ANIM_STATUS_ENTER_START = 1;
	private static final int ANIM_STATUS_ENTER_END = 2;
	private static final int ANIM_STATUS_COMBO_START = 3;
	private static final int ANIM_STATUS_COMBO_END = 4;

	/**
	 * Milliseconds: the wait before re-pulsing a grown combo, the length of one scale pulse, and
	 * the length of the flight.
	 */
	private static final int COMBO_PILE_DELAY = 150;
	private static final int COMBO_ANIM_DURATION = 460;
	private static final int ENTER_ANIM_DURATION = 500;

	/**
	 * Once set, the handler ignores every message; nothing in this class clears it again.
	 */
	private final AtomicBoolean isRelease = new AtomicBoolean(false);

	private PathAnimView mLottieView;
	private ImageView mIvGift;
	private ImageView mIvCombo;
	private View mViewX;

	private ComboNumberLayout mLayoutComboNumber;
	private ComboNumberLayout mLayoutGiftCount;

	private GiftRuleConfig.RemainRule mRemainRule;
	private GiftRuleConfig.ComboResRule mCurrentComboResRule;

	private Animator mComboAnim;
	private final Interpolator mComboInterpolator = new LinearInterpolator();
	private final Interpolator mEnterInterpolator = new LinearInterpolator();

	private boolean isDismissAfterEnter;

	/**
	 * Combo count currently displayed, compared at COMBO_END against the gift's count to decide
	 * whether to pulse again.
	 */
	private int mCurrentCombo = 1;

	/**
	 * Window position and size, captured on the first enter and reused by every later enter.
	 */
	private int[] mLocation;
	private int mWidth;
	private int mHeight;
	private Point mPointStart;
	private Point mPointEnd;
	/**
	 * Translation that puts the view's centre on the start point; the enter animation adds a
	 * fraction of the start-to-end vector to it.
	 */
	private int mDiffX;
	private int mDiffY;

	private ValueAnimator mEnterAnim = null;
	/**
	 * Current gift, null while idle; set by start and cleared by clearState.
	 */
	private volatile NikoPositionGiftAnimationEvent mGift;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isRelease.get()) {
				return;
			}
			// convertStatus removes only queued messages of the same state, so messages for older
			// states can still arrive and are dropped here.
			if (mStatusTarget != msg.what) {
				return;
			}
			switch (msg.what) {
			case ANIM_STATUS_IDLE:
				clearState();
				break;
			case ANIM_STATUS_ENTER_START:
				if (mLocation == null) {
					mLocation = new int[2];
					getLocationInWindow(mLocation);
					mWidth = getMeasuredWidth();
					mHeight = getMeasuredHeight();
				}
				// Example: left edge 100 and width 200 put the centre at 200; a start x of 50
				// gives mDiffX = -150.
				mDiffX = mPointStart.x - (mLocation[0] + mWidth / 2);
				mDiffY = mPointStart.y - (mLocation[1] + mHeight / 2);
				setTranslationX(mDiffX);
				setTranslationY(mDiffY);
				setAlpha(1.0f);

				mIvGift.setVisibility(VISIBLE);
				mLayoutGiftCount.setVisibility(INVISIBLE);
				mViewX.setVisibility(INVISIBLE);
				mLayoutComboNumber.setVisibility(INVISIBLE);
				mIvCombo.setVisibility(INVISIBLE);
				mLottieView.clearAnimation();
				mLottieView.setVisibility(INVISIBLE);

				// Listeners are removed before cancelling so the old run's end callbacks cannot
				// post ENTER_END or COMBO_END.
				cancelAnimation();
				enterAnimation();
				break;
			case ANIM_STATUS_ENTER_END:
				convertStatus(ANIM_STATUS_COMBO_START, 0);

				// The flight has ended, but the combo states still run while the view is
				// transparent.
				if (isDismissAfterEnter) {
					setAlpha(0f);
				}
				break;
			case ANIM_STATUS_COMBO_START:
				if (mGift == null) {
					convertStatus(ANIM_STATUS_IDLE, 0);
					break;
				}

				mViewX.setVisibility(VISIBLE);
				mLayoutGiftCount.setVisibility(VISIBLE);
				mLayoutComboNumber.setVisibility(VISIBLE);
				mIvCombo.setVisibility(VISIBLE);

				startLottieAnimation();
				// Jumps straight to the latest count rather than stepping through the counts in
				// between.
				mCurrentCombo = mGift.getComboCount();

				if (mLayoutComboNumber != null) {
					// When a bounded rule is exceeded, the rule for the new count supplies fresh
					// digit images and a fresh combo icon.
					if (!mCurrentComboResRule.isMaxComboCountUnlimit()
							&& mCurrentCombo > mCurrentComboResRule.getMaxComboCount()) {
						mCurrentComboResRule = GiftRuleConfig.findComboResRule(mCurrentCombo);
						mLayoutComboNumber.setNumberResList(mCurrentComboResRule.getComboNumberRes());
						mIvCombo.setImageResource(mCurrentComboResRule.getComboIconRes());
					}
					mLayoutComboNumber.setNumber(mCurrentCombo);
				}
				// Listeners come off before cancel so the dropped pulse posts no COMBO_END.
				if (mComboAnim != null) {
					mComboAnim.removeAllListeners();
					mComboAnim.cancel();
					mComboAnim = null;
				}
				mComboAnim = generateComboAnim(mLayoutComboNumber);
				mComboAnim.start();
				break;
			case ANIM_STATUS_COMBO_END:
				if (mGift == null) {
					convertStatus(ANIM_STATUS_IDLE, 0);
					break;
				}
				removeMessages(ANIM_STATUS_COMBO_START);
				removeMessages(ANIM_STATUS_IDLE);
				// Example: 3 is displayed and start() has updated the gift to 5, so COMBO_START
				// runs again after 150 ms and shows 5.
				if (mCurrentCombo < mGift.getComboCount()) {
					convertStatus(ANIM_STATUS_COMBO_START, COMBO_PILE_DELAY);
				} else {
					convertStatus(ANIM_STATUS_IDLE, mRemainRule.getRemainDuration());
				}
				break;
			}
			// Recorded after handling, including cases that redirected to IDLE.
			mStatus = msg.what;
		}
	};

	public NikoPositionGiftAnimationView(Context context) {
		this(context, null);
	}

	public NikoPositionGiftAnimationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NikoPositionGiftAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.niko_layout_gift_position, this);
		initView();
	}

	private void initView() {
		mIvGift = findViewById(R.id.iv_gift);
		mViewX = findViewById(R.id.v_x);
		mIvCombo = findViewById(R.id.iv_combo);
		mLayoutComboNumber = findViewById(R.id.layout_combo_number);
		mLayoutGiftCount = findViewById(R.id.layout_count_number);
		mLottieView = findViewById(R.id.path_lottie_view);

		mLayoutGiftCount.setNumberResList(Arrays.asList(
				R.drawable.ic_gift_count_0,
				R.drawable.ic_gift_count_1,
				R.drawable.ic_gift_count_2,
				R.drawable.ic_gift_count_3,
				R.drawable.ic_gift_count_4,
				R.drawable.ic_gift_count_5,
				R.drawable.ic_gift_count_6,
				R.drawable.ic_gift_count_7,
				R.drawable.ic_gift_count_8,
				R.drawable.ic_gift_count_9));
		// Hidden until the first enter sets the alpha to 1.
		setAlpha(0f);
	}

	public void setDismissAfterEnter(boolean dismissAfterEnter) {
		isDismissAfterEnter = dismissAfterEnter;

		// While idle or flying, the alpha is left to the handler, which applies the flag when the
		// flight ends.
		if (mStatus != ANIM_STATUS_IDLE && mStatus != ANIM_STATUS_ENTER_START) {
			if (isDismissAfterEnter) {
				setAlpha(0f);
			} else {
				setAlpha(1f);
			}
		}
	}

	/**
	 * After release mHandler is null, so no transition is posted.
	 */
	private void convertStatus(int status, int delay) {
		if (mHandler == null) {
			return;
		}
		mStatusTarget = status;
		mHandler.removeMessages(status);
		mHandler.sendEmptyMessageDelayed(status, delay);

	}

	public void stop() {
		// Any message still queued for another state becomes stale and is dropped when it arrives.
		convertStatus(ANIM_STATUS_IDLE, 0);
	}

	public void start(NikoPositionGiftAnimationEvent animationEvent, Point start, Point end) {

		KLog.info("testing", "animationEvent is " + animationEvent.toString());

		// A repeat of the showing gift skips the flight; an older timestamp is ignored, and a
		// newer one replaces the event and pulses the combo again.
		if (isSameGift(animationEvent)) {

			if (animationEvent.getSendTimestamp() < mGift.getSendTimestamp()) {
				return;
			}

			mGift = animationEvent;
			convertStatus(ANIM_STATUS_COMBO_START, 0);
			return;
		}

		mPointStart = start;
		mPointEnd = end;
		mGift = animationEvent;

		mLayoutGiftCount.setNumber(mGift.getCount());
		// The remain rule comes from the total value truncated to int; if none matches, the rule
		// for 10 is used.
		mRemainRule = GiftRuleConfig.findRemainRule((int) (mGift.getGiftCost() * mGift.getCount()));
		if (mRemainRule == null) {
			mRemainRule = GiftRuleConfig.findRemainRule(10);
		}
		mCurrentComboResRule = GiftRuleConfig.findComboResRule(mGift.getComboCount());
		mLayoutComboNumber.setNumberResList(mCurrentComboResRule.getComboNumberRes());
		mLayoutComboNumber.setNumber(mGift.getComboCount());
		mIvCombo.setImageResource(mCurrentComboResRule.getComboIconRes());

		// A locally stored icon file is preferred; otherwise the icon is loaded from its URL.
		String sGiftIconById = GiftResourceUtil.getResourcePath(mGift.getGiftIcon());
		if (FileUtil.isFileExists(sGiftIconById)) {
			ImageLoadManager.getInstance()
					.with(getContext())
					.file(sGiftIconById)
					.into(mIvGift);
		} else {
			ImageLoadManager.getInstance()
					.with(getContext()).url(mGift.getGiftIcon()).into(mIvGift);
		}

		convertStatus(ANIM_STATUS_ENTER_START, 0);
	}

	private final ValueAnimator.AnimatorUpdateListener mEnterAnimUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			// The value runs linearly from 0 to 1: at 0 the centre sits on the start point and at
			// 1 on the end point, so with mDiffX -150 and start x 50, end x 250, halfway gives
			// -50.
			float value = (float) animation.getAnimatedValue();

			int diffX = mDiffX + (int) ((mPointEnd.x - mPointStart.x) * value);
			int diffY = mDiffY + (int) ((mPointEnd.y - mPointStart.y) * value);

			setTranslationX(diffX);
			setTranslationY(diffY);
		}
	};

	private void startLottieAnimation() {
		// Returning early keeps repeated combo pulses from restarting a looping animation.
		if (mLottieView.isRunning()) {
			return;
		}

		// When the animation file exists, the static icon is swapped for the looping animation;
		// otherwise the icon stays.
		if (GiftResourceUtil.isResourceExist(mGift.getsMultiRoomUrl())) {
			KLog.info("giftAnimationEffectPath is exist");
			mIvGift.setVisibility(INVISIBLE);
			mLottieView.setVisibility(VISIBLE);
			mLottieView.setFilePath(mGift.getsMultiRoomUrl());
			mLottieView.setLoop(true);
			mLottieView.play();
		} else {
			KLog.info("giftAnimationEffectPath is not exist");
			mIvGift.setVisibility(VISIBLE);
			mLottieView.setVisibility(INVISIBLE);
		}
	}

	private void enterAnimation() {
		// A fresh animator is built for each enter, since cancelAnimation discards the previous
		// one.
		mEnterAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
		mEnterAnim.setTarget(this);
		mEnterAnim.setRepeatCount(0);
		mEnterAnim.setDuration(ENTER_ANIM_DURATION);
		mEnterAnim.setInterpolator(mEnterInterpolator);
		mEnterAnim.addUpdateListener(mEnterAnimUpdateListener);
		mEnterAnim.addListener(mEnterAnimListener);
		mEnterAnim.start();
	}

	private void cancelAnimation() {
		if (mEnterAnim != null) {
			mEnterAnim.removeAllUpdateListeners();
			mEnterAnim.removeAllListeners();
			mEnterAnim.cancel();
			mEnterAnim = null;
		}
		if (mComboAnim != null) {
			mComboAnim.removeAllListeners();
			mComboAnim.cancel();
			mComboAnim = null;
		}
	}

	/**
	 * Resets transform and gift data; mCurrentComboResRule becomes null, and start sets it again
	 * before the next combo.
	 */
	private void clearState() {
		setAlpha(0f);
		setTranslationX(0f);
		setTranslationY(0f);
		mLottieView.clearAnimation();
		mLottieView.setVisibility(INVISIBLE);
		mGift = null;
		mCurrentCombo = 1;
		mCurrentComboResRule = null;
		isDismissAfterEnter = false;
		mStatus = ANIM_STATUS_IDLE;
	}

	private Animator generateComboAnim(View view) {
		// Scales the combo number 1 → 2 → 1; its end listener posts COMBO_END.
		ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(view,
				PropertyValuesHolder.ofFloat("scaleX", 1.0f, 2.0f, 1.0f),
				PropertyValuesHolder.ofFloat("scaleY", 1.0f, 2.0f, 1.0f));
		scaleAnim.setDuration(COMBO_ANIM_DURATION);
		scaleAnim.addListener(mComboAnimListener);
		scaleAnim.setInterpolator(mComboInterpolator);
		return scaleAnim;
	}



	private final Animator.AnimatorListener mEnterAnimListener = new AnimatorListenerAdapter() {
		@Override
		public void onAnimationEnd(Animator animation) {
			// The handler drops this message if another state was requested in the meantime.
			convertStatus(ANIM_STATUS_ENTER_END, 0);
		}
	};

	private final Animator.AnimatorListener mComboAnimListener = new AnimatorListenerAdapter() {
		@Override
		public void onAnimationEnd(Animator animation) {
			convertStatus(ANIM_STATUS_COMBO_END, 0);
		}
	};

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		release();
	}

	public void release() {
		// Irreversible: the flag blocks queued messages and the null handler blocks new ones.
		isRelease.set(true);
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}

	public boolean isSameGift(NikoPositionGiftAnimationEvent animationEvent) {
		if (mGift == null) {
			return false;
		}
		// Both group ids must be set and equal, so events whose group is -1 never count as the
		// same gift.
		boolean isGroupEffect = (animationEvent.getiComboGroup() != -1) && (mGift.getiComboGroup() != -1)
				&& (animationEvent.getiComboGroup() == mGift.getiComboGroup());
		boolean result = animationEvent.getSenderUid() == mGift.getSenderUid()
				&& animationEvent.getGiftTypeId() == mGift.getGiftTypeId()
				&& animationEvent.getCount() == mGift.getCount()
				&& animationEvent.getPresentUid() == mGift.getPresentUid()
				&& isGroupEffect;
		KLog.info("result is " + result);
		return result;
	}

	public boolean isSameReceiver(NikoPositionGiftAnimationEvent animationEvent) {
		// Compares only the receiver; false whenever no gift is held.
		if (mGift == null) {
			return false;
		}
		return animationEvent.getPresentUid() == mGift.getPresentUid();
	}

	public boolean isIdle() {
		// Reflects the last handled state, so it still returns true right after start() until
		// ENTER_START is processed.
		return mStatus == ANIM_STATUS_IDLE;
	}
}
