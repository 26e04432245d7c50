/*
 * Frame layout that plays one public gift animation from a resource path. It overlays the sender's
 * name, the avatar with an optional widget frame, the gift name, the count and a combo number.
 * showPublicEffect() picks the effect entry from the event, fills in the views and starts the path
 * animation. The animation view's start and end callbacks drive the combo pop-in and background
 * animations, then forward to the single listener set by setAnimationListener(). When no effect
 * applies it reports onEnd at once so the caller can move on.
 */
package com.dallevex.niko.livingroom.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.duowan.Show.GiftEffectInfo;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;
import com.dallevex.niko.common.widget.NikoFrameAnimatorView;
import com.dallevex.niko.common.widget.PathAnimView;
import com.dallevex.niko.common.widget.PathLottieView;
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener;
import com.dallevex.niko.livingroom.widget.normal_gift.ComboNumberLayout;
import com.dallevex.niko.livingroom.widget.normal_gift.GiftRuleConfig;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.udb.UserMgr;

import java.util.Arrays;
import java.util.List;

/**
 * 通用礼物lottie
 */
public class GiftEffectLottieView extends FrameLayout {

    private static final String TAG = "GiftEffectLottieView";

    /**
     * Plays the effect file; its start and end callbacks drive the combo animations and the outer
     * listener.
     */
    private PathAnimView mLottieView;
    private TextView mTvName, mTvCount, mTvGiftName;
    private NikoAvatarView mIvAvatar;
    private boolean mIsLandscape;
    private boolean mIsShowPublicEffect;
    /**
     * Gift currently shown; the start callback reads its combo count.
     */
    private PublicGiftEffectEvent mGift;
    private PathLottieView.OnAnimationListener mOnAnimationListener;

    private Group mGroupCombo;
    private ComboNumberLayout mLayoutComboCount;
    private ImageView mIvCombo;

    private NikoFrameAnimatorView mVComboBackground;//combo 背景框
    private Animator mComboEnterAnim;//图标放大动画
    private Animator mComboBackgroundEnterAnim;//背景框入场动画

    /**
     * One shared listener applies each animated scale to both the combo digits and the combo icon,
     * so they grow and shrink together.
     */
    private final ValueAnimator.AnimatorUpdateListener mComboEnterAnimUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float scale = (float) animation.getAnimatedValue();
            mLayoutComboCount.setScaleX(scale);
            mLayoutComboCount.setScaleY(scale);
            mIvCombo.setScaleX(scale);
            mIvCombo.setScaleY(scale);
        }
    };

    public GiftEffectLottieView(Context context) {
        this(context, null);
    }

    public GiftEffectLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftEffectLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot true, so the returned view is this layout and the lookups
        // search its children.
        View view = mLayoutInflater.inflate(R.layout.gift_effect_lottie_view2, this, true);
        mLottieView = view.findViewById(R.id.path_lottie_view);
        mTvName = view.findViewById(R.id.tv_name);
        mTvCount = view.findViewById(R.id.tv_count);
        mTvGiftName = view.findViewById(R.id.tv_gift_name);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mLayoutComboCount = view.findViewById(R.id.layout_combo_number);
        mIvCombo = view.findViewById(R.id.iv_combo);
        mVComboBackground = view.findViewById(R.id.v_bg_combo);
        mGroupCombo = view.findViewById(R.id.group_combo);

        // The combo background loops its frame sequence, with duration set to 2000, until
        // onAnimEnd stops it.
        mVComboBackground.setLoop(true);
        mVComboBackground.setDuration(2000);

        mLottieView.setListener(new NikoAnimViewListener() {
            @Override
            public void OnAnimStart() {
                // Combo animations run only while the combo group is visible, which setComboShow()
                // controls.
                if (mGroupCombo.getVisibility() == VISIBLE) {
                    mComboEnterAnim = generateComboEnterAnim();
                    mComboEnterAnim.start();
                    // A background frame plays only when a rule exists for this combo count and
                    // names a non-zero array resource.
                    GiftRuleConfig.ComboBackgroundRule comboBackgroundRule = GiftRuleConfig.findComboBackgroundRule(mGift.comboCount);
                    if (comboBackgroundRule != null && comboBackgroundRule.getBackgroundRes() != 0) {
                        mVComboBackground.setFrameDrawableByArrayRes(comboBackgroundRule.getBackgroundRes());
                        mVComboBackground.start();
                        mComboBackgroundEnterAnim = generateComboBackgroundEnterAnim(mVComboBackground);
                        mComboBackgroundEnterAnim.start();
                    }
                }
                if (mOnAnimationListener != null) {
                    mOnAnimationListener.onStart();
                }
            }

            @Override
            public void onAnimEnd() {
                // Cancels and clears the combo animators so the next gift builds fresh ones.
                // Listeners are removed from the background animator before it is cancelled, so
                // its cancel and end callbacks reach no one.
                if (mGroupCombo.getVisibility() == VISIBLE) {
                    if (mComboEnterAnim != null) {
                        mComboEnterAnim.cancel();
                        mComboEnterAnim = null;
                    }
                    if (mVComboBackground != null) {
                        mVComboBackground.stop(false);
                    }
                    if (mComboBackgroundEnterAnim != null) {
                        mComboBackgroundEnterAnim.removeAllListeners();
                        mComboBackgroundEnterAnim.cancel();
                        mComboBackgroundEnterAnim = null;
                    }
                }
                if (mOnAnimationListener != null) {
                    mOnAnimationListener.onEnd();
                }
            }

            @Override
            public void onAnimError() {
                // Only logs; nothing is forwarded to the outer listener from here.
                super.onAnimError();
                KLog.info(TAG, "onAnimError");
            }
        });

        // Each position in the list matches the digit its pink drawable shows, 0 to 9.
        mLayoutComboCount.setNumberResList(Arrays.asList(
                R.drawable.ic_number_pink_0,
                R.drawable.ic_number_pink_1,
                R.drawable.ic_number_pink_2,
                R.drawable.ic_number_pink_3,
                R.drawable.ic_number_pink_4,
                R.drawable.ic_number_pink_5,
                R.drawable.ic_number_pink_6,
                R.drawable.ic_number_pink_7,
                R.drawable.ic_number_pink_8,
                R.drawable.ic_number_pink_9));
    }

    /**
     * Holds one listener; a later call replaces it.
     */
    public void setAnimationListener(PathLottieView.OnAnimationListener listener) {
        mOnAnimationListener = listener;
    }

    public void setComboShow(boolean isShow) {
        if (mGroupCombo != null) {
            mGroupCombo.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    public void showPublicEffect(PublicGiftEffectEvent giftEffectEvent) {
        // In landscape this returns at once, without playing or calling the listener.
        if (mIsLandscape) return;
        mGift = giftEffectEvent;
        boolean noSenderPrivilege = true;
        GiftEffectInfo giftEffectInfo = null;
        // The scan keeps the last matching entry. Types 117, 1001 and 1003 become the effect, and
        // 111 marks a sender privilege. For example, types [111, 117] give effect 117 with the
        // privilege still marked, and [111, 1003] give effect 1003 with the mark cleared.
        for (GiftEffectInfo effectInfo : giftEffectEvent.giftEffectInfoList) {
            if (effectInfo.iEffectType == 111) {
                noSenderPrivilege = false;
            }
            if (effectInfo.iEffectType == 117) {
                giftEffectInfo = effectInfo;
            }
            if(effectInfo.iEffectType == 1001 || effectInfo.iEffectType == 1003){
                giftEffectInfo = effectInfo;
                //1001/1003 清除之前的 111 标记，并继续遍历
                noSenderPrivilege = true;
            }
        }
        // Plays when an effect entry was found and either no privilege mark remains or the sender
        // is not the logged-in user. For example, the current user's own gift with only [111, 117]
        // fails this test and is reported as ended.
        if ((noSenderPrivilege || !isNeedShowMasterGiftEffect(giftEffectEvent.senderUid)) && giftEffectInfo != null) {
            mIsShowPublicEffect = true;
            mTvName.setText(giftEffectEvent.senderName);
            mTvCount.setText(String.valueOf(giftEffectEvent.count));
            mTvGiftName.setText(giftEffectEvent.giftName);
            startAnimate(giftEffectInfo.sResource, mGift.isFullScreen);
            mIvAvatar.setAvatarUrl(giftEffectEvent.senderAvatar);
            // Clears any widget left from the previous gift before this sender's privileges are
            // applied.
            mIvAvatar.setWidgetResId(0);
            if (!FP.empty(giftEffectEvent.senderPrivilege)) {
                // Only the first resource of an avatar-widget privilege is used; when several such
                // privileges exist, the last one processed wins.
                for (UserActivityPrivilege privilege : giftEffectEvent.senderPrivilege) {
                    if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                        List<PrivilegeResBean> priList = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                        if (!FP.empty(priList)) {
                            mIvAvatar.setWidgetUrl(priList.get(0).getUrl());
                        }
                    }
                }
            }

            GiftRuleConfig.findComboResRule(giftEffectEvent.comboCount);

            // Digits for the combo count; whether they are visible depends on setComboShow().
            mLayoutComboCount.setNumber(mGift.comboCount);

        } else {
            if (mOnAnimationListener != null) {
                mOnAnimationListener.onEnd();
            }
        }
    }

    /**
     * The flag blocks new effects while in landscape; the animation view's view animation is
     * cleared and this layout is hidden.
     */
    public void onConfigurationChanged(boolean isLandscape) {
        mIsLandscape = isLandscape;
        mLottieView.clearAnimation();
        setVisibility(GONE);
    }

    /**
     * 送礼用户是否为当前登录用户
     *
     * @param uid 送礼的用户uid
     * @return boolean
     */
    private boolean isNeedShowMasterGiftEffect(long uid) {
        return UserMgr.getInstance().isLogged() && UserMgr.getInstance().getUserUdbId() == uid;
    }

    /**
     * Makes the layout visible, points the animation at the resource and sets a download timeout
     * of 1000 before playing.
     */
    private void startAnimate(String url, boolean isFullScreen) {
        setVisibility(VISIBLE);
        mLottieView.setFilePath(url);
        mLottieView.setDownloadTimeout(true, 1000);
        // Full-screen effects use CENTER_CROP to fill the area and crop the edges; others use
        // FIT_CENTER so the whole frame shows.
        if (isFullScreen) {
            mLottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            mLottieView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        mLottieView.play();
    }

    private ValueAnimator generateComboEnterAnim() {
        // Overshoot pop over 700 ms: the scale goes 1.5, 0.9, 1.2 and settles at 1.0, with
        // keyframes evenly spaced in animation fraction.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.5f, 0.9f, 1.2f, 1.0f);
        valueAnimator.setDuration(700);
        valueAnimator.addUpdateListener(mComboEnterAnimUpdateListener);
        return valueAnimator;
    }

    private Animator generateComboBackgroundEnterAnim(View view) {
        // The background grows from nothing while fading in, with scale and alpha both going from
        // 0 to 1 together over 333 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));
        objectAnimator.setDuration(333);
        return objectAnimator;
    }
}
