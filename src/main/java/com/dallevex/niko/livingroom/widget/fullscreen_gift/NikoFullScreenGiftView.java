/*
 * Plays one full-screen gift effect at a time over a banner that shows the sender, the gift and
 * the combo count. The controller built in init calls show with an event. show fills the banner,
 * picks the effect to play and starts playback with the animation view fully transparent. When
 * playback starts, the listener reveals the banner and runs the combo animations. On end or
 * cancel, the listener resets through clearAnim, hides the view and calls the controller's poll.
 * mCurrentGiftEvent is the state shared between show and the start callback, and setCanShow
 * decides whether anything becomes visible.
 */
package com.dallevex.niko.livingroom.widget.fullscreen_gift;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.duowan.Show.GiftEffectInfo;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.widgetlifecycle.IWidgetLifecycle;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;
import com.dallevex.niko.common.widget.NikoFrameAnimatorView;
import com.dallevex.niko.common.widget.anim.NikoAnimView;
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener;
import com.dallevex.niko.livingroom.event.NikoLivingRoomAudioGiftAnimEvent;
import com.dallevex.niko.livingroom.widget.normal_gift.ComboNumberLayout;
import com.dallevex.niko.livingroom.widget.normal_gift.GiftRuleConfig;
import com.dallevex.niko.livingroom.widget.normal_gift.NikoLuckyGiftTipsView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;

import java.util.Arrays;
import java.util.List;

public class NikoFullScreenGiftView extends ConstraintLayout implements IWidgetLifecycle {

    private final String TAG = NikoFullScreenGiftView.class.getSimpleName();
    /**
     * Created once by init and dropped by destroy, so it is null before init and after destroy;
     * every use checks for null first.
     */
    private NikoFullScreenGiftController mCtrl;

    private NikoAnimView mAnimView;
    private TextView mTvName;
    private TextView mTvCount;
    private TextView mTvGiftName;
    private NikoAvatarView mIvAvatar;
    private ComboNumberLayout mLayoutComboCount;
    private ImageView mIvCombo;
    private NikoFrameAnimatorView mVComboBackground;
    private Group mGroupBanner;
    private TextView mTvSend;
    private NikoLuckyGiftTipsView mTvLuckyTips;

    /**
     * Kept so clearAnim can cancel it; null whenever no combo scale animation is active.
     */
    private Animator mComboEnterAnim;
    /**
     * Kept so clearAnim can strip its listeners and cancel it; set only when a combo background
     * rule applies.
     */
    private Animator mComboBackgroundEnterAnim;
    /**
     * Written by show before play, and read in OnAnimStart for the luck and combo values, so show
     * must always assign it first.
     */
    private PublicGiftEffectEvent mCurrentGiftEvent;
    /**
     * Chooses between the audio-room text layout in show and the gift name visibility in
     * OnAnimStart.
     */
    private boolean isAudioRoom;

    /**
     * Applies one animated value to both the combo number and the combo icon so they scale as a
     * unit; the cast holds because generateComboEnterAnim builds the animator with ofFloat.
     */
    private final ValueAnimator.AnimatorUpdateListener mComboEnterAnimUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float animatedValue = (float) animation.getAnimatedValue();
            mLayoutComboCount.setScaleX(animatedValue);
            mLayoutComboCount.setScaleY(animatedValue);
            mIvCombo.setScaleX(animatedValue);
            mIvCombo.setScaleY(animatedValue);
        }
    };

    public NikoFullScreenGiftView(@NonNull Context context) {
        this(context, null);
    }

    public NikoFullScreenGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoFullScreenGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children here, so every id looked
        // up below must exist in that layout.
        inflate(context, R.layout.gift_effect_lottie_view3, this);

        mAnimView = findViewById(R.id.v_lottie_full_screen);
        mTvName = findViewById(R.id.tv_name);
        mTvCount = findViewById(R.id.tv_count);
        mTvGiftName = findViewById(R.id.tv_gift_name);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mLayoutComboCount = findViewById(R.id.layout_combo_number);
        mIvCombo = findViewById(R.id.iv_combo);
        mVComboBackground = findViewById(R.id.v_bg_combo);
        mGroupBanner = findViewById(R.id.group_banner);
        mTvSend = findViewById(R.id.tv_send);
        mTvLuckyTips = findViewById(R.id.tv_lucky_tips);

        mTvLuckyTips.setIsFullScreen(true);

        // The combo background frames loop until clearAnim stops them; they start only in
        // OnAnimStart.
        mVComboBackground.setLoop(true);
        mVComboBackground.setDuration(2000);

        mAnimView.setAssetsDefaultAnim("gift_effect_default2.zip",1);

        mAnimView.setListener(new NikoAnimViewListener() {

            @Override
            public void OnAnimStart() {
                // The banner stays hidden until the effect really starts, so it never shows over
                // an empty animation area.
                mGroupBanner.setVisibility(VISIBLE);
                // In audio rooms show clears the gift name and puts the recipient into the send
                // text instead, so the gift name stays invisible.
                mTvGiftName.setVisibility(isAudioRoom ? INVISIBLE : VISIBLE);

                mTvSend.setSelected(true);
                mComboEnterAnim = generateComboEnterAnim();
                mComboEnterAnim.start();
                // Reads the luck values from the event that show stored just before playback
                // began.
                setLuckyTips(mCurrentGiftEvent.luckPayBack,mCurrentGiftEvent.luckMP);

                // A background plays only when a rule matches the combo count and gives a non-zero
                // resource; otherwise it stays stopped from clearAnim.
                final GiftRuleConfig.ComboBackgroundRule comboBackgroundRule = GiftRuleConfig.findComboBackgroundRule(mCurrentGiftEvent.comboCount);
                if (comboBackgroundRule != null && comboBackgroundRule.getBackgroundRes() != 0) {
                    mVComboBackground.setFrameDrawableByArrayRes(comboBackgroundRule.getBackgroundRes());
                    mVComboBackground.start();

                    mComboBackgroundEnterAnim = generateComboBackgroundEnterAnim(mVComboBackground);
                    mComboBackgroundEnterAnim.start();
                }
                // Undoes the zero alpha set in show, so the effect appears only once it is
                // running.
                mAnimView.setAlpha(1);

            }

            @Override
            public void onAnimEnd() {
                // Resets the banner and animators, hides the view and asks the controller for the
                // next event; onAnimCancel follows the same path.
                clearAnim();
                setVisibility(GONE);
                if (mCtrl != null) {
                    mCtrl.poll();
                }
            }

            @Override
            public void onAnimCancel() {
                clearAnim();
                setVisibility(GONE);
                if (mCtrl != null) {
                    mCtrl.poll();
                }
            }
        });

        // Ten digit drawables listed in order from 0 to 9.
        mLayoutComboCount.setNumberResList(Arrays.asList(R.drawable.ic_number_pink_0,
                R.drawable.ic_number_pink_1,
                R.drawable.ic_number_pink_2,
                R.drawable.ic_number_pink_3,
                R.drawable.ic_number_pink_4,
                R.drawable.ic_number_pink_5,
                R.drawable.ic_number_pink_6,
                R.drawable.ic_number_pink_7,
                R.drawable.ic_number_pink_8,
                R.drawable.ic_number_pink_9));

        // The view starts hidden, and so do the banner parts, until show and OnAnimStart reveal
        // them.
        setVisibility(View.GONE);
        mGroupBanner.setVisibility(INVISIBLE);
        mTvGiftName.setVisibility(INVISIBLE);
        mTvLuckyTips.setVisibility(INVISIBLE);
        // Forces left-to-right so the banner keeps the same arrangement under right-to-left
        // locales.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Shows the tips when either value is positive. For example, 0 and 0 clear the text and use
     * GONE, while clearAnim later uses only INVISIBLE.
     */
    private void setLuckyTips(long luckyBack,int luckMP) {
        if (luckyBack > 0 || luckMP > 0) {
            mTvLuckyTips.setVisibility(VISIBLE);
            mTvLuckyTips.setLuckyTips(luckyBack,luckMP);
        } else {
            mTvLuckyTips.setText("");
            mTvLuckyTips.setVisibility(GONE);
        }
    }

    public void setAudioRoom(boolean audioRoom) {
        isAudioRoom = audioRoom;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Idempotent: a second call keeps the existing controller.
     */
    @Override
    public void init() {
        if (mCtrl == null) {
            mCtrl = new NikoFullScreenGiftController(this);
            mCtrl.init();
        }
    }

    /**
     * After this, onAnimEnd and onAnimCancel no longer call poll, because mCtrl is null.
     */
    @Override
    public void destroy() {
        if (mCtrl != null) {
            mCtrl.destroy();
            mCtrl = null;
        }
    }

    public void clearQueue() {
        if (mCtrl != null) {
            mCtrl.clearQueue();
        }
    }


    private boolean isCanShow = true;

    /**
     * false hides the view, resets the animators, empties the queue and cancels playback. true
     * makes the view visible again only if an effect is still running; otherwise the next show
     * reveals it.
     */
    public void setCanShow(boolean canShow) {
        isCanShow = canShow;
        if (!isCanShow) {
            setVisibility(View.GONE);
            clearAnim();
            clearQueue();
            mAnimView.cancel();
        } else if(mAnimView.isRunning()) {
            setVisibility(View.VISIBLE);
        }
    }

    boolean isCanShow() {
        return isCanShow;
    }

    /**
     * clearAnim runs first so the previous effect's animators stop and the animation view is
     * released before new content is bound.
     */
    void show(final PublicGiftEffectEvent giftEffectEvent) {
        clearAnim();
        mCurrentGiftEvent = giftEffectEvent;
        List<GiftEffectInfo> giftEffectInfos = giftEffectEvent.giftEffectInfoList;
        // A null or empty effect list hides the view and returns without playing and without
        // calling poll.
        if (FP.empty(giftEffectInfos)) {
            setVisibility(View.GONE);
            KLog.warn(TAG, "dismiss , giftEffectInfoList = null");
            return;
        }
        // Take the first full-screen effect (types 1001 and 1003)
        GiftEffectInfo giftEffectInfo = null;
        // Takes the first matching entry: for types [1002, 1003, 1001] it picks the 1003 entry.
        for (GiftEffectInfo info : giftEffectInfos) {
            if (info.iEffectType == 1001 || info.iEffectType == 1003) {
                giftEffectInfo = info;
                break;
            }
        }
        if (giftEffectInfo == null) {
            setVisibility(View.GONE);
            KLog.warn(TAG, "dismiss , giftEffectInfo = null");
            return;
        }

        if(isAudioRoom) {
            String text = getResources().getString(R.string.niko_send_to, giftEffectEvent.presentName);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // indexOf finds the first occurrence of the name in the formatted string, and the two
            // spans below colour and size exactly that many characters from there.
            int startPos = text.indexOf(giftEffectEvent.presentName);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffee0f")),startPos,startPos + giftEffectEvent.presentName.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(12)), startPos,  startPos + giftEffectEvent.presentName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mTvSend.setText(spannableStringBuilder);
            mTvGiftName.setText(null);
        } else {
            mTvSend.setText(R.string.send);
            mTvGiftName.setText(giftEffectEvent.giftName);
        }
        mTvName.setText(giftEffectEvent.senderName);
        mTvCount.setText(String.valueOf(giftEffectEvent.count));
        mIvAvatar.setAvatarUrl(giftEffectEvent.senderAvatar);
        // Resets any avatar frame left by the previous sender before the privileges are checked.
        mIvAvatar.setWidgetResId(0);
        if (!FP.empty(giftEffectEvent.senderPrivilege)) {
            // The loop does not break, so when several avatar-widget privileges carry resources,
            // the last one sets the frame.
            for (UserActivityPrivilege privilege : giftEffectEvent.senderPrivilege) {
                if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {//头像框
                    List<PrivilegeResBean> result = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(result)) {
                        mIvAvatar.setWidgetUrl(result.get(0).getUrl());
                    }
                }
            }
        }
        mLayoutComboCount.setNumber(giftEffectEvent.comboCount);
        // When showing is blocked, the view stays GONE and no event is posted, but the effect
        // below still loads and plays.
        if (isCanShow) {
            setVisibility(View.VISIBLE);
            // Posts a copy of the event rather than the instance kept in mCurrentGiftEvent.
            EventBusManager.post(new NikoLivingRoomAudioGiftAnimEvent(null, new PublicGiftEffectEvent(giftEffectEvent), 2));
        }
        mAnimView.setDefaultImage(giftEffectEvent.giftIcon);
        mAnimView.setFilePath(giftEffectInfo.sResource);
        mAnimView.setDownloadTimeout(true, 3000);
        // Stays transparent until OnAnimStart sets alpha to 1.
        mAnimView.setAlpha(0);
        // Full-screen events crop to fill the view; others fit inside it whole.
        if (giftEffectEvent.isFullScreen) {
            mAnimView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            mAnimView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        mAnimView.play();
    }


    /**
     * Returns the view to its pre-playback state: banner parts invisible, combo animators
     * cancelled and nulled, background frames stopped, and the animation view transparent and
     * released.
     */
    private void clearAnim() {
        mGroupBanner.setVisibility(INVISIBLE);
        mTvGiftName.setVisibility(INVISIBLE);
        mTvLuckyTips.setVisibility(INVISIBLE);
        if (mComboEnterAnim != null) {
            mComboEnterAnim.cancel();
            mComboEnterAnim = null;
        }

        if (mVComboBackground != null) {
            mVComboBackground.stop(false);
        }

        if (mComboBackgroundEnterAnim != null) {
            // Listeners are removed before cancel so cancelling notifies none of them.
            mComboBackgroundEnterAnim.removeAllListeners();
            mComboBackgroundEnterAnim.cancel();
            mComboBackgroundEnterAnim = null;
        }

        mAnimView.setAlpha(0);
        mAnimView.release();
    }

    private ValueAnimator generateComboEnterAnim() {
        // Evenly spaced keyframes over 700 ms give about 233 ms per segment, going 1.5 to 0.9 to
        // 1.2 and settling at 1.0: an overshooting bounce that ends at normal size.
        final ValueAnimator animator = ValueAnimator.ofFloat(1.5f, 0.9f, 1.2f, 1.0f);
        animator.setDuration(700);
        animator.addUpdateListener(mComboEnterAnimUpdateListener);
        return animator;
    }

    private Animator generateComboBackgroundEnterAnim(View view) {
        // Property names resolve to the View setters for scale and alpha, so the combo background
        // grows from nothing and fades in together over 333 ms.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhAlpha);
        anim.setDuration(333);
        return anim;
    }

}
