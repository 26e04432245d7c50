/*
 * Shows one sender's gift banner in a live room and moves it through a status machine: idle,
 * enter, combo and exit. setNormalGift fills the views and starts several animations at once: a
 * slide-in, a delayed combo-number entry pop, a gift-count run-up and timed background frame
 * swaps. When the combo entry ends, comboStart repeats a combo pop until mCurrentCombo reaches the
 * bound gift's comboCount; after that a slide-out runs, delayed by the remain rule, and its end
 * resets the state to idle. appendGift can swap in a newer gift mid-animation, so the running pop
 * chain reads the new comboCount. release sets a one-way flag that stops the listeners and posted
 * runnables.
 */
package com.dallevex.niko.livingroom.widget.normal_gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftEffectEvent;
import com.dallevex.niko.common.widget.NikoFrameAnimatorView;
import com.dallevex.niko.livingroom.event.NikoLivingRoomAudioGiftAnimEvent;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.udb.UserMgr;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The caller is expected to call setViewGroupSize, setAudioRoom and setAnimatorListener before
 * setNormalGift, because the slide animations and the listener callbacks read those values.
 */
final class NikoNormalGiftView extends ConstraintLayout {
  private static final String TAG = "NikoNormalGiftView";

  /**
   * 当前动画状态，空闲中
   */
  private static final int ANIM_STATUS_IDLE = 0X00;
  /**
   * 当前动画状态，入场闪现
   */
  private static final int ANIM_STATUS_ENTER = 0X01;
  /**
   * 当前动画状态，连击
   */
  private static final int ANIM_STATUS_COMBO = 0X02;
  /**
   * 当前动画状态，退场
   */
  private static final int ANIM_STATUS_EXIT = 0X03;
  /**
   * Durations are in milliseconds. ENTER_ANIM_DURATION also serves as the start delay for the
   * count run-up and the background frame swaps, so both begin when the slide-in ends.
   */
  private static final int ENTER_ANIM_DURATION = 500;
  private static final int EXIT_ANIM_DURATION = 500;
  /**
   * Gap in milliseconds between one finished combo pop and the next, while the shown combo is
   * still below the gift's comboCount.
   */
  private static final int COMBO_PILE_DELAY = 150;
  /**
   * 礼物连击背景,进场退场动画时长
   */
  private static final int COMBO_BACKGROUND_ANIM_DURATION = 333;
  /**
   * Written from animator callbacks and read by isIdle and appendGift. setNormalGift moves it from
   * IDLE to ENTER, the combo listeners move it to COMBO or EXIT, and only the exit animation's end
   * returns it to IDLE.
   */
  private volatile int mStatus = ANIM_STATUS_IDLE;
  /**
   * Set once in release and never cleared in this class. Most listeners and the posted frame
   * runnables check it first and return early.
   */
  private final AtomicBoolean isRelease = new AtomicBoolean(false);
  /**
   * 当前连击
   */
  private int mCurrentCombo = 1;
  /**
   * Null once the exit animation ends. isSameGift and appendGift dereference it, so they need a
   * gift bound by setNormalGift and not yet cleared by the exit end.
   */
  private volatile NikoPublicGiftEffectEvent mGift;
  /**
   * Picked by combo count. It is swapped for a new rule when a combo pop passes its max count, and
   * cleared on exit end and release.
   */
  private GiftRuleConfig.ComboResRule mCurrentComboResRule;
  /**
   * Chosen from the gift's total price. Its remain duration becomes the start delay of the exit
   * slide, that is, how long the banner stays fully shown.
   */
  private GiftRuleConfig.RemainRule mRemainRule;
  /**
   * Chosen from the gift count. It supplies the background frame arrays, the fraction of time at
   * which each plays, and the base duration of the count run-up.
   */
  private GiftRuleConfig.BackgroundRule mBackgroundRule;
  private View mLayoutRoot;
  private TextView mTvSendTo;
  private NikoFrameAnimatorView mVBackground;
  private NikoAvatarView mIvAvatar;
  private TextView mTvUserName;
  private ImageView mIvGift;
  private ComboNumberLayout mLayoutComboNumber;
  private ComboNumberLayout mLayoutGiftCount;
  private ImageView mIvCombo;
  private NikoFrameAnimatorView mVComboBackground;
  private NikoComboAmbilightView mVComboAmblight;
  private NikoLuckyGiftTipsView mTvLuckyTips;
  /**
   * 常规礼物-进入动画
   */
  private Animator mEnterAnim;
  /**
   * 连击
   */
  private Animator mComboAnim;
  private Animator mComboBackgroundEnterAnim;
  private Animator mComboBackgroundExitAnim;
  /**
   * The combo background tier currently shown. It is compared with each new tier so the background
   * is swapped only when the tier changes, and set to null on exit end and release.
   */
  private GiftRuleConfig.ComboBackgroundRule mCurrentComboBackgroundRule;
  /**
   * 礼物退场动画
   */
  private Animator mExitAnim;
  /**
   * 连接特效-数字入场动画
   */
  private ValueAnimator mComboEnterAnim;
  /**
   * 礼物数量增长
   */
  private ValueAnimator mCountIncreaseAnim;
  /**
   * Runs the delayed background frame swaps. cancelAnim does not clear it; release removes all of
   * its pending callbacks.
   */
  private final Handler mBackgroundAnimHandler = new Handler();
  private final Interpolator mEnterInterpolator = new DecelerateInterpolator();
  private final Interpolator mComboEnterInterpolator = new LinearInterpolator();
  private final Interpolator mComboInterpolator = new LinearInterpolator();
  private final Interpolator mExitInterpolator = new AccelerateInterpolator();
  private final Interpolator mCountIncreaseInterpolator = new AccelerateDecelerateInterpolator();
  private NikoNormalAnimatorListenerAdapter mListener;
  private boolean isAudioRoom;
  /**
   * The slide distance for the enter and exit animations. It stays 0 until setViewGroupSize is
   * called.
   */
  private int mViewGroupWidth;
  private int mViewGroupHeight;
  /**
   * The alpha is raised here rather than in setNormalGift, so the banner stays invisible until the
   * slide-in actually begins.
   */
  private final Animator.AnimatorListener mEnterAnimListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationStart(Animator animation) {
      if (isRelease.get()) {
        return;
      }
      mStatus = ANIM_STATUS_ENTER;
      setAlpha(1.0f);
      // The combo number and icon stay hidden during the slide-in; the combo entry animation shows
      // them when it starts, 500 ms later.
      mLayoutComboNumber.setVisibility(View.INVISIBLE);
      mIvCombo.setVisibility(View.INVISIBLE);
      if (mListener != null) {
        mListener.onEnterAnimStart(animation);
      }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      if (isRelease.get()) {
        return;
      }
      // Dropping the finished animator means cancelAnim will not cancel it again later.
      if (mEnterAnim != null) {
        mEnterAnim.removeAllListeners();
        mEnterAnim = null;
      }
      if (mListener != null) {
        mListener.onEnterAnimEnd(animation);
      }
      if (mTvLuckyTips != null) {
        mTvLuckyTips.setSelected(true);
      }
    }
  };
  /**
   * Drives the first combo-number pop, which starts 500 ms after setNormalGift, right as the
   * slide-in ends.
   */
  private final Animator.AnimatorListener mComboEnterListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationStart(Animator animation) {
      mLayoutComboNumber.setVisibility(View.VISIBLE);
      mIvCombo.setVisibility(View.VISIBLE);
      // The ambilight restarts when the gift count is above 1, or when the combo is a multiple of
      // 10 (for example count 1 at combo 20).
      if ((mGift.count > 1 || mCurrentCombo % 10 == 0) && mVComboAmblight != null) {
        mVComboAmblight.stop();
        mVComboAmblight.start();
      }
      // If a lucky-gift entry exists for this combo count, its payback and multiplier replace the
      // tips shown.
      LuckGiftBean luckGiftBean = mGift.getLuckGiftByComboCount(mCurrentCombo);
      if (luckGiftBean != null) {
        setLuckyTips(luckGiftBean.luckPayBack, luckGiftBean.luckMP);
      }
      if (mListener != null) {
        mListener.onComboEnterAnimStart(animation);
      }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      if (isRelease.get()) {
        return;
      }
      if (mComboEnterAnim != null) {
        mComboEnterAnim.removeAllListeners();
        mComboEnterAnim.removeAllUpdateListeners();
        mComboEnterAnim = null;
      }
      // Example: shown combo 3 with comboCount 5 schedules another pop after 150 ms; shown combo 5
      // with comboCount 5 starts the delayed exit slide.
      if (mCurrentCombo < mGift.comboCount) {
        mStatus = ANIM_STATUS_COMBO;
        comboStart(COMBO_PILE_DELAY);
      } else {
        mStatus = ANIM_STATUS_EXIT;
        mExitAnim = generateExitAnim(NikoNormalGiftView.this);
        mExitAnim.addListener(mExitAnimListener);
        mExitAnim.start();
      }
      if (mListener != null) {
        mListener.onComboEnterAnimEnd(animation);
      }
    }
  };
  /**
   * Each pop advances the shown combo when it starts, so the new number is visible while it scales
   * up.
   */
  private final Animator.AnimatorListener mComboAnimListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationStart(Animator animation) {
      mStatus = ANIM_STATUS_COMBO;
      mLayoutComboNumber.setVisibility(View.VISIBLE);
      mIvCombo.setVisibility(View.VISIBLE);
      // The local user's non-quick sends jump straight to the latest comboCount (2 becomes 7 when
      // comboCount is 7). Every other send steps by one, so 2 becomes 3.
      if ((mGift.senderUid == UserMgr.getInstance().getUserUdbId()) && !mGift.isQuickCombo) {
        mCurrentCombo = mGift.comboCount;
      } else {
        mCurrentCombo += 1;
      }

      LuckGiftBean luckGiftBean = mGift.getLuckGiftByComboCount(mCurrentCombo);
      if (luckGiftBean != null) {
        setLuckyTips(luckGiftBean.luckPayBack, luckGiftBean.luckMP);
      }

      if (mLayoutComboNumber != null) {
        // When the combo passes the current rule's max, the rule for the new count supplies fresh
        // digit images and a fresh icon. Rules marked unlimited never switch.
        if (!mCurrentComboResRule.isMaxComboCountUnlimit()
            && mCurrentCombo > mCurrentComboResRule.getMaxComboCount()) {
          mCurrentComboResRule = GiftRuleConfig.findComboResRule(mCurrentCombo);
          mLayoutComboNumber.setNumberResList(mCurrentComboResRule.getComboNumberRes());
          mIvCombo.setImageResource(mCurrentComboResRule.getComboIconRes());
        }
        mLayoutComboNumber.setNumber(mCurrentCombo);
      }
      if ((mGift.count > 1 || mCurrentCombo % 10 == 0) && mVComboAmblight != null) {
        mVComboAmblight.stop();
        mVComboAmblight.start();
      }
      // The combo background changes only on a tier change. The old background shrinks and fades
      // out, and the exit listener then grows the new tier in.
      final GiftRuleConfig.ComboBackgroundRule rule = GiftRuleConfig.findComboBackgroundRule(mCurrentCombo);
      if (rule != null && rule.getBackgroundRes() != 0 && (mCurrentComboBackgroundRule == null
          || rule.getMinComboCount() != mCurrentComboBackgroundRule.getMinComboCount()
          && rule.getMaxComboCount() != mCurrentComboBackgroundRule.getMaxComboCount())) {
        mCurrentComboBackgroundRule = rule;
        if (mComboBackgroundEnterAnim != null) {
          mComboBackgroundEnterAnim.cancel();
          mComboBackgroundEnterAnim.removeAllListeners();
        }
        if (mComboBackgroundExitAnim != null) {
          mComboBackgroundExitAnim.cancel();
          mComboBackgroundExitAnim.removeAllListeners();
        }
        if (mVComboBackground != null) {
          mComboBackgroundExitAnim = generateComboBackgroundExitAnim(mVComboBackground);
          mComboBackgroundExitAnim.start();
        } else {
          mComboBackgroundEnterAnim = generateComboBackgroundEnterAnim(mVComboBackground);
          mComboBackgroundEnterAnim.start();
        }
      }
      if (mListener != null) {
        mListener.onComboAnimStart(animation);
      }
      // A copy of the gift carrying the combo now shown is posted, so event subscribers see each
      // step.
      final NikoPublicGiftEffectEvent event = new NikoPublicGiftEffectEvent(mGift);
      event.comboCount = mCurrentCombo;
      EventBusManager.post(new NikoLivingRoomAudioGiftAnimEvent(event, null, 1));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      if (isRelease.get()) {
        return;
      }
      // This uses the same continue-or-exit decision as the combo entry. Because mGift may have
      // been replaced by appendGift, the target comboCount can grow while the chain runs.
      if (mCurrentCombo < mGift.comboCount) {
        mStatus = ANIM_STATUS_COMBO;
        comboStart(COMBO_PILE_DELAY);
      } else {
        mStatus = ANIM_STATUS_EXIT;
        // Only the exit path clears mComboAnim; on the continue path, comboStart replaces it.
        if (mComboAnim != null) {
          mComboAnim.removeAllListeners();
          mComboAnim = null;
        }
        mExitAnim = generateExitAnim(NikoNormalGiftView.this);
        mExitAnim.addListener(mExitAnimListener);
        mExitAnim.start();
      }
      if (mListener != null) {
        mListener.onComboAnimEnd(animation);
      }
    }
  };
  private final Animator.AnimatorListener mExitAnimListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationStart(Animator animation) {
      if (isRelease.get()) {
        return;
      }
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
      // Dropping the finished animator means cancelAnim will not cancel it again later.
      if (mExitAnim != null) {
        mExitAnim.removeAllListeners();
        mExitAnim = null;
      }
      // Translation, gift, combo and rules are reset before the status goes to IDLE, so the next
      // setNormalGift starts from a clean state.
      setTranslationX(0);
      mGift = null;
      mCurrentCombo = 1;
      if (mVComboAmblight != null) {
        mVComboAmblight.stop();
      }
      if (mVComboBackground != null) {
        mVComboBackground.stop(false);
      }
      mCurrentComboBackgroundRule = null;
      mCurrentComboResRule = null;
      mStatus = ANIM_STATUS_IDLE;
      if (mListener != null) {
        mListener.onExitAnimEnd(animation);
      }
    }
  };
  /**
   * The new tier's frames load and start looping as the grow-in begins, so they are visible while
   * scaling up.
   */
  private final Animator.AnimatorListener mComboBackgroundEnterAnimListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationStart(Animator animation) {
      if (mVComboBackground != null && mCurrentComboBackgroundRule != null) {
        mVComboBackground.setFrameDrawableByArrayRes(mCurrentComboBackgroundRule.getBackgroundRes());
        mVComboBackground.start();
      }
    }
  };
  /**
   * Chains the exit into the enter, so a tier change always shows the old background leaving
   * before the new one appears.
   */
  private final Animator.AnimatorListener mComboBackgroundExitAnimListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationEnd(Animator animation) {
      if (isRelease.get()) {
        return;
      }
      mComboBackgroundEnterAnim = generateComboBackgroundEnterAnim(mVComboBackground);
      mComboBackgroundEnterAnim.start();
    }
  };
  /**
   * Feeds each integer from the count run-up into the count digits, so the digits tick up from 1
   * to the gift count.
   */
  private final ValueAnimator.AnimatorUpdateListener mCountIncreaseAnimUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      final int value = (int) animation.getAnimatedValue();
      mLayoutGiftCount.setNumber(value);
    }
  };
  /**
   * Applies the same overshooting scale to both the combo number and the combo icon, so they pop
   * together.
   */
  private final ValueAnimator.AnimatorUpdateListener mComboEnterAnimUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      final float value = (float) animation.getAnimatedValue();
      mLayoutComboNumber.setScaleX(value);
      mLayoutComboNumber.setScaleY(value);
      mIvCombo.setScaleX(value);
      mIvCombo.setScaleY(value);
    }
  };

  public NikoNormalGiftView(Context context) {
    this(context, null);
  }

  public NikoNormalGiftView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The layout direction is forced left-to-right so the banner keeps one arrangement in
   * right-to-left locales, matching slides that run along negative translationX.
   */
  public NikoNormalGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.niko_layout_gift_normal, this);
    setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    init();
  }

  private void init() {
    mLayoutRoot = findViewById(R.id.layout_root);
    mTvSendTo = findViewById(R.id.tv_send_to);
    mVBackground = findViewById(R.id.v_bg);
    mIvAvatar = findViewById(R.id.iv_avatar);
    mTvUserName = findViewById(R.id.tv_name);
    mIvGift = findViewById(R.id.iv_gift);
    mLayoutComboNumber = findViewById(R.id.layout_combo_number);
    mLayoutGiftCount = findViewById(R.id.layout_count_number);
    mIvCombo = findViewById(R.id.iv_combo);
    mVComboAmblight = findViewById(R.id.v_bg_combo_ambilight);
    mVComboBackground = findViewById(R.id.v_bg_combo);
    mTvLuckyTips = findViewById(R.id.tv_lucky_tips);
    // The list index is the digit, so ten drawables covering 0 to 9 are needed for the count
    // number.
    mLayoutGiftCount.setNumberResList(
        Arrays.asList(R.drawable.ic_gift_count_0,
            R.drawable.ic_gift_count_1,
            R.drawable.ic_gift_count_2,
            R.drawable.ic_gift_count_3,
            R.drawable.ic_gift_count_4,
            R.drawable.ic_gift_count_5,
            R.drawable.ic_gift_count_6,
            R.drawable.ic_gift_count_7,
            R.drawable.ic_gift_count_8,
            R.drawable.ic_gift_count_9));
    // The combo background loops its frames over 2 s; the ambilight plays for 770 ms on each
    // start.
    mVComboBackground.setDuration(2000L);
    mVComboBackground.setLoop(true);
    mVComboAmblight.setDuration(770L);
    mVComboAmblight.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        if (isRelease.get()) {
          return;
        }
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (isRelease.get()) {
          return;
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  /**
   * The width is read when the enter and exit animators are built, so it must be set before they
   * are generated.
   */
  public void setViewGroupSize(int width, int height) {
    mViewGroupWidth = width;
    mViewGroupHeight = height;
  }

  public void setAudioRoom(boolean audioRoom) {
    isAudioRoom = audioRoom;
  }

  public void setAnimatorListener(NikoNormalAnimatorListenerAdapter listener) {
    mListener = listener;
  }

  /**
   * Starting combo: 1 when resetCombo is set; otherwise preComboCount for quick combos that have
   * one, else comboCount. Example: quick, pre 4, comboCount 6 shows 4, then pops to 5 and 6, then
   * exits.
   */
  public void setNormalGift(NikoPublicGiftEffectEvent gift, boolean resetCombo) {
    if (isRelease.get()) {
      return;
    }
    mStatus = ANIM_STATUS_ENTER;
    mGift = gift;
    if (resetCombo) {
      mCurrentCombo = 1;
    } else {
      if (gift.isQuickCombo && mGift.preComboCount > 0) {
        mCurrentCombo = gift.preComboCount;
      } else {
        mCurrentCombo = gift.comboCount;
      }
    }

    //获取礼物消失相关规则
    int giftAllPrice = (int) (mGift.giftCost * mGift.count);
    mRemainRule = GiftRuleConfig.findRemainRule(giftAllPrice);
    if (mRemainRule == null) {
      mRemainRule = GiftRuleConfig.findRemainRule(10);
    }
    //礼物背景和 数字动画时长
    mBackgroundRule = GiftRuleConfig.findBackGroundRule(mGift.count);
    mCurrentComboResRule = GiftRuleConfig.findComboResRule(mCurrentCombo);

    // Kept invisible until the enter listener sets alpha to 1, so the banner does not show at its
    // old position before the slide starts.
    setAlpha(0.0f);

    // The first background frame array is preloaded, so the background array from the rule must
    // have at least one entry.
    Integer backgroundFirstAnim = mBackgroundRule.getBackgroundAnimPairArray()[0].first;
    mVBackground.setFrameDrawableByArrayRes(backgroundFirstAnim);
    mVBackground.setLoop(false);
    mVBackground.setDuration(1000);

    // Clears any combo background left over from the previous gift.
    mVComboBackground.setFrameDrawable(null);

    //礼物发送者,接收者,数量,礼物图标的赋值
    mIvAvatar.setAvatarUrl(mGift.senderAvatar);
    // The widget is reset first so a previous sender's widget does not remain. The first resource
    // of each avatar-widget privilege is applied, and a later match overwrites an earlier one.
    mIvAvatar.setWidgetResId(0);
    if (mGift.senderPrivilege != null) {
      for (UserActivityPrivilege userActivityPrivilege : mGift.senderPrivilege) {
        if (userActivityPrivilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
          //头像挂件
          List<PrivilegeResBean> resList = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);
          if (!FP.empty(resList)) {
            mIvAvatar.setWidgetUrl(resList.get(0).getUrl());
          }
        }
      }
    }
    // In audio rooms, the receiver's name inside the formatted text gets a fixed colour and a 12sp
    // size. The spans cover the first place the name appears.
    if (isAudioRoom) {
      String s = getResources().getString(R.string.niko_send_to, mGift.presentName);
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
      int index = s.indexOf(mGift.presentName);
      spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffee0f")), index, index + mGift.presentName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(12)), index, index + mGift.presentName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      mTvSendTo.setText(spannableStringBuilder);
      mTvSendTo.setSelected(true);
    } else {
      mTvSendTo.setText(R.string.send);
    }
    mTvUserName.setText(mGift.senderName);
    // The count starts at 1; the run-up animation then carries it to the gift count.
    mLayoutGiftCount.setNumber(1);
    mLayoutComboNumber.setNumberResList(mCurrentComboResRule.getComboNumberRes());
    mLayoutComboNumber.setNumber(mCurrentCombo);
    mIvCombo.setImageResource(mCurrentComboResRule.getComboIconRes());
    // A combo above 1 shows its tier background once the 500 ms slide-in has finished.
    if (mCurrentCombo > 1) {
      mCurrentComboBackgroundRule = GiftRuleConfig.findComboBackgroundRule(mCurrentCombo);
      mComboBackgroundEnterAnim = generateComboBackgroundEnterAnim(mVComboBackground);
      mComboBackgroundEnterAnim.setStartDelay(500);
      mComboBackgroundEnterAnim.start();
    }
    //礼物个数切换时调整数字宽度
    int count = mGift.count;
    int length = String.valueOf(count).length();
    final int textWidth = getResources().getDimensionPixelSize(R.dimen.dp11);
    int width = length * textWidth;
    MarginLayoutParams layoutParams = (MarginLayoutParams) mLayoutGiftCount.getLayoutParams();
    if (layoutParams.width != width) {
      layoutParams.width = width;
      mLayoutGiftCount.setLayoutParams(layoutParams);
    }

    setLuckyTips(mGift.luckPayBack, mGift.luckMP);

    //礼物图片加载优先从缓存中获取
    String filePath = GiftResourceUtil.getResourcePath(mGift.giftIcon);
    if (FileUtil.isFileExists(filePath)) {
      ImageLoadManager.getInstance().with(getContext()).file(filePath).into(mIvGift);
    } else {
      ImageLoadManager.getInstance().with(getContext()).url(mGift.giftIcon).into(mIvGift);
    }
    // The slide-in, frame swap schedule, combo entry and count run-up all start here. The last
    // three use a 500 ms delay to begin as the slide-in ends.
    mEnterAnim = generateEnterAnim(this);
    mEnterAnim.addListener(mEnterAnimListener);
    mEnterAnim.start();

    //flash anim
    generateBackgroundAnim(mVBackground);
    mComboEnterAnim = generateComboEnterAnim();
    mComboEnterAnim.start();
    mCountIncreaseAnim = generateCountIncreaseAnim();
    mCountIncreaseAnim.start();

    // With resetCombo, the posted copy is forced to combo 1 to match what the banner shows.
    NikoPublicGiftEffectEvent event = new NikoPublicGiftEffectEvent(gift);
    if (resetCombo) {
      event.comboCount = 1;
    }
    EventBusManager.post(new NikoLivingRoomAudioGiftAnimEvent(event, null, 1));
  }

  /**
   * Matches on sender, gift type, count, receiver and combo group. Timestamps and comboCount are
   * not compared.
   */
  public boolean isSameGift(NikoPublicGiftEffectEvent gift) {
    return gift.senderUid == mGift.senderUid &&
        gift.giftTypeId == mGift.giftTypeId &&
        gift.count == mGift.count &&
        gift.presentUid == mGift.presentUid &&
        gift.iComboGroup == mGift.iComboGroup;
  }

  public boolean isIdle() {
    return mStatus == ANIM_STATUS_IDLE;
  }

  /**
   * Returns true when the gift is handled here, including an older gift that is dropped. It
   * returns false when released, idle, or already sliding out. During the exit start delay,
   * isRunning is false, so the pending exit is cancelled and the banner is reused.
   */
  public boolean appendGift(NikoPublicGiftEffectEvent gift) {
    if (isRelease.get()) {
      return false;
    }
    if (gift.sendTimestamp < mGift.sendTimestamp) {
      //比当前礼物更早发送的礼物直接忽略
      return true;
    }
    final long myId = UserMgr.getInstance().getUserUdbId();
    boolean canAppend = false;
    if ((mStatus == ANIM_STATUS_ENTER || mStatus == ANIM_STATUS_COMBO)) {
      canAppend = true;
    } else if (mStatus == ANIM_STATUS_EXIT && mExitAnim != null && !mExitAnim.isRunning()) {
      mExitAnim.removeAllListeners();
      mExitAnim.cancel();
      mExitAnim = null;
      canAppend = true;
    }
    if (canAppend) {
      final NikoPublicGiftEffectEvent preGift = mGift;
      mGift = gift;
      // The quick-combo flag is sticky: once the previous gift was quick, the replacing gift is
      // treated as quick too.
      if (preGift.isQuickCombo) {
        mGift.isQuickCombo = true;
      }
      // When the shown combo lags behind a previous comboCount above 1, a pop chain is already
      // running and picks up the new target. Only the local user's non-quick sends restart it, to
      // jump straight to the target.
      if (mCurrentCombo != preGift.comboCount && preGift.comboCount != 1) {
        if ((mGift.senderUid == myId) && !mGift.isQuickCombo) {
          comboStart(0);
        }
      } else {
        comboStart(0);
      }
      // Clears the new gift's lucky map, then shows that gift's own payback and multiplier.
      mGift.clearLuckGiftMap();
      setLuckyTips(mGift.luckPayBack, mGift.luckMP);
    }
    return canAppend;
  }

  /**
   * The flag is set before the animators are cancelled, so any callbacks still in flight return
   * early; release cannot be undone.
   */
  public void release() {
    isRelease.getAndSet(true);
    cancelAnim();
    if (mVComboAmblight != null) {
      mVComboAmblight.release();
    }
    mCurrentComboBackgroundRule = null;
    mCurrentComboResRule = null;
    mBackgroundAnimHandler.removeCallbacksAndMessages(null);
    mListener = null;
  }

  /**
   * Listeners are removed before cancel because cancel calls onAnimationEnd, which would otherwise
   * chain into the next stage.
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
    if (mComboEnterAnim != null) {
      mComboEnterAnim.removeAllListeners();
      mComboEnterAnim.removeAllUpdateListeners();
      mComboEnterAnim.cancel();
      mComboEnterAnim = null;
    }
    if (mComboAnim != null) {
      mComboAnim.removeAllListeners();
      mComboAnim.cancel();
      mComboAnim = null;
    }
    if (mExitAnim != null) {
      mExitAnim.removeAllListeners();
      mExitAnim.cancel();
      mExitAnim = null;
    }
    if (mComboBackgroundEnterAnim != null) {
      mComboBackgroundEnterAnim.removeAllListeners();
      mComboBackgroundEnterAnim.cancel();
      mComboBackgroundEnterAnim = null;
    }
    if (mComboBackgroundExitAnim != null) {
      mComboBackgroundExitAnim.removeAllListeners();
      mComboBackgroundExitAnim.cancel();
      mComboBackgroundExitAnim = null;
    }
    if (mVComboAmblight != null) {
      mVComboAmblight.stop();
    }
    if (mVComboBackground != null) {
      mVComboBackground.stop(false);
    }
  }

  /**
   * Runs the exit slide at once instead of after the remain duration. Its end listener still
   * resets the state to idle. This needs mRemainRule, which setNormalGift sets.
   */
  public void forceCancel() {
    cancelAnim();
    mExitAnim = generateExitAnim(NikoNormalGiftView.this);
    mExitAnim.addListener(mExitAnimListener);
    mExitAnim.setStartDelay(0);
    mExitAnim.start();
  }

  /**
   * Listeners are removed from the pending pop and the combo entry before they are cancelled, so
   * their end logic does not also schedule a pop or an exit.
   */
  private void comboStart(int delay) {
    if (mComboAnim != null) {
      mComboAnim.removeAllListeners();
      mComboAnim.cancel();
      mComboAnim = null;
    }
    if (mComboEnterAnim != null) {
      mComboEnterAnim.removeAllListeners();
      mComboEnterAnim.removeAllUpdateListeners();
      mComboEnterAnim.cancel();
      mComboEnterAnim = null;
    }
    mComboAnim = generateComboAnim(mLayoutComboNumber, delay);
    mComboAnim.addListener(mComboAnimListener);
    mComboAnim.start();
  }

  /**
   * Slides from minus the group width to 2dp over 500 ms, slowing down near the end.
   */
  private Animator generateEnterAnim(View view) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -mViewGroupWidth, DensityUtil.dip2px(2));
    animator.setDuration(ENTER_ANIM_DURATION);
    animator.setInterpolator(mEnterInterpolator);
    return animator;
  }

  /**
   * Runs 700 ms after a 500 ms delay. The scale passes 1.5, 0.9, 1.2 and then rests at 1.0 in
   * linear segments.
   */
  private ValueAnimator generateComboEnterAnim() {
    ValueAnimator animator = ValueAnimator.ofFloat(1.5f, 0.9f, 1.2f, 1.0f);
    animator.setDuration(500 + 200);
    animator.setStartDelay(500);
    animator.setInterpolator(mComboEnterInterpolator);
    animator.addListener(mComboEnterListener);
    animator.addUpdateListener(mComboEnterAnimUpdateListener);
    return animator;
  }

  /**
   * Scales the combo number from 1 to 2 and back to 1 over 460 ms, after the given delay.
   */
  private Animator generateComboAnim(View view, int delay) {
    ObjectAnimator animator = ObjectAnimator
        .ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.0f, 2.0f, 1.0f),
                                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 2.0f, 1.0f));
    animator.setDuration(460);
    animator.setStartDelay(delay);
    animator.setInterpolator(mComboInterpolator);
    return animator;
  }

  /**
   * Waits for the remain duration, then speeds up from 2dp to minus the group width over 500 ms.
   */
  private Animator generateExitAnim(View view) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", DensityUtil.dip2px(2), -mViewGroupWidth);
    animator.setDuration(EXIT_ANIM_DURATION);
    animator.setInterpolator(mExitInterpolator);
    animator.setStartDelay(mRemainRule.getRemainDuration());
    return animator;
  }

  /**
   * Counts from 1 to the gift count after the slide-in. Duration is the rule's duration plus 1200
   * ms; for example, 800 gives 2000 ms.
   */
  private ValueAnimator generateCountIncreaseAnim() {
    ValueAnimator animator = ValueAnimator.ofInt(1, mGift.count);
    animator.setStartDelay(ENTER_ANIM_DURATION);
    animator.setDuration((mBackgroundRule.getGiftCountIncreaseAnimDuration() + 200 + 1000));
    animator.addUpdateListener(mCountIncreaseAnimUpdateListener);
    animator.setInterpolator(mCountIncreaseInterpolator);
    return animator;
  }

  /**
   * Each pair holds a frame array and a fraction of the rule's duration. It fires at duration ×
   * fraction + 500 ms, so 1000 × 0.5 fires at 1000 ms.
   */
  private void generateBackgroundAnim(final NikoFrameAnimatorView view) {
    final int delay = mBackgroundRule.getGiftCountIncreaseAnimDuration();
    for (final Pair<Integer, Float> pair : mBackgroundRule.getBackgroundAnimPairArray()) {
      mBackgroundAnimHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (isRelease.get()) {
            return;
          }
          view.setFrameDrawableByArrayRes(pair.first);
          view.setLoop(false);
          view.setDuration(1000);
          view.start();
        }
      }, (long) (delay * pair.second) + ENTER_ANIM_DURATION);
    }
  }

  /**
   * Grows the combo background from nothing to full size and opacity over 333 ms.
   */
  private Animator generateComboBackgroundEnterAnim(View view) {
    final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                                                                          PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f),
                                                                          PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f),
                                                                          PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));
    animator.setDuration(COMBO_BACKGROUND_ANIM_DURATION);
    animator.addListener(mComboBackgroundEnterAnimListener);
    return animator;
  }

  /**
   * Shrinks and fades the combo background out over 333 ms; its end listener starts the grow-in
   * for the new tier.
   */
  private Animator generateComboBackgroundExitAnim(View view) {
    final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                                                                          PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f),
                                                                          PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f),
                                                                          PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
    animator.setDuration(COMBO_BACKGROUND_ANIM_DURATION);
    animator.addListener(mComboBackgroundExitAnimListener);
    return animator;
  }

  /**
   * Returns null once the exit animation has ended.
   */
  public NikoPublicGiftEffectEvent getCurrentGift() {
    return mGift;
  }

  /**
   * Tips show when either value is positive; otherwise the text is emptied and the view is removed
   * from layout.
   */
  private void setLuckyTips(long luckPayBack, int luckMP) {
    if (luckPayBack > 0 || luckMP > 0) {
      mTvLuckyTips.setVisibility(View.VISIBLE);
      mTvLuckyTips.setLuckyTips(luckPayBack, luckMP);
    } else {
      mTvLuckyTips.setText("");
      mTvLuckyTips.setVisibility(View.GONE);
    }
  }

}
