/*
 * Shows one paid chat message as a rounded bubble with avatar, optional avatar widget, nickname
 * and text, then slides it across the screen once. A caller sets a listener with
 * setAnimatorListener, feeds messages through setBarrageEvent, and can poll isIdle to learn when
 * the view is free; the enter animation's end callback sets the status back to idle and calls
 * onEnterAnimEnd. The bubble is sized from the measured text before the animator is built, because
 * both the slide offsets and the duration depend on that width. release stops the view for good,
 * while forceCancel only stops the current slide.
 */
package com.dallevex.niko.payment_barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.livingroom.widget.normal_gift.NikoNormalAnimatorListenerAdapter;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 付费弹幕view
 */
final class NikoPaymentBarrageView extends FrameLayout {

    private static final String TAG = "NikoPaymentBarrageView";

    /**
     * 待机
     */
    private static final int ANIM_STATUS_IDLE = 0;
    /**
     * 入场动画
     */
    private static final int ANIM_STATUS_ENTER = 1;


    /**
     * 入场动画的各个AnimatorListener
     */
    private NikoNormalAnimatorListenerAdapter mListener;

    /**
     * 根View
     */
    private View mLayoutRoot;
    /**
     * 头像
     */
    private NikoAvatarView mIvAvatar;
    /**
     * 名字
     */
    private TextView mTvUserName;
    /**
     * 文字
     */
    private TextView mTvContent;
    /**
     * 背景
     */
    private ImageView mIvBg;
    /**
     * 标记动画状态
     */
    private volatile int mStatus = ANIM_STATUS_IDLE;
    /**
     * 入场动画
     */
    private Animator mEnterAnim;

    /**
     * Set once by release and never cleared; setBarrageEvent and both animator callbacks check it,
     * so a released view ignores new events and late callbacks.
     */
    private final AtomicBoolean isRelease = new AtomicBoolean(false);
    /**
     * release clears any callbacks or messages queued on this handler.
     */
    private final Handler mBackgroundAnimHandler = new Handler();

    /**
     * Holds the last accepted event and stays set after the slide ends, so getCurrentBarrageEvent
     * returns the most recent message, not only one still moving.
     */
    private volatile LivingRoomMessageEvent mBarrageEvent;

    /**
     * Linear, so the bubble moves at a constant speed for the whole duration.
     */
    private final Interpolator mEnterInterpolator = new LinearInterpolator();

    /**
     * Total bubble width in pixels, set in setBarrageEvent; generateEnterAnim and getAnimDuration
     * both read it, so it must be computed before the animator is built.
     */
    private float mViewGroupWidth;

    /**
     * The activity's content view; the layout-direction walk in generateEnterAnim stops when it
     * reaches it.
     */
    private View mRootView;

    public NikoPaymentBarrageView(Context context) {
        this(context, null);
    }

    public NikoPaymentBarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and then resolves the children; init has to run after
     * inflate, or every lookup would return null.
     */
    public NikoPaymentBarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.niko_layout_payment_barrage, this);
        init();
    }

    private void init() {
        mLayoutRoot = findViewById(R.id.layout_root);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvUserName = findViewById(R.id.tv_name);
        mTvContent = findViewById(R.id.tv_content);
        mIvBg = findViewById(R.id.iv_bg);
        // Casts the context to Activity, so this view must be created with an Activity context;
        // any other context throws ClassCastException here.
        mRootView = ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public void setAnimatorListener(NikoNormalAnimatorListenerAdapter listener) {
        this.mListener = listener;
    }

    /**
     * 传入付费弹幕数据
     */
    public void setBarrageEvent(LivingRoomMessageEvent event) {
        // After release, incoming events are dropped without touching the status or the child
        // views.
        if (isRelease.get()) {
            return;
        }

        // Events with no notice, no user info, an empty nickname or empty content are dropped, and
        // the status is left as it was.
        if (event.messageNotice == null || event.messageNotice.tUserInfo == null||TextUtils.isEmpty(event.messageNotice.tUserInfo.sNickName)||TextUtils.isEmpty(event.messageNotice.sContent)) {
            return;
        }

        // Marked busy before the animator exists, so isIdle returns false at once rather than only
        // after onAnimationStart runs.
        mStatus = ANIM_STATUS_ENTER;
        mBarrageEvent = event;

        // 背景
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A missing format or a zero color falls back to the default fill with white text;
        // otherwise that color fills the bubble, and text is dark for users with a VIP level above
        // zero and white for the rest.
        if (mBarrageEvent.messageNotice.tBulletFormat == null || mBarrageEvent.messageNotice.tBulletFormat.iFontColor == 0) {
            gradientDrawable.setColor(Color.parseColor("#B395D1FF"));
            mTvContent.setTextColor(Color.parseColor("#FFFFFFFF"));
            mTvUserName.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            gradientDrawable.setColor(mBarrageEvent.messageNotice.tBulletFormat.iFontColor);
            if (mBarrageEvent.messageNotice.tUserInfo.iVipLev > 0){
                mTvContent.setTextColor(Color.parseColor("#FF1E1E1E"));
                mTvUserName.setTextColor(Color.parseColor("#FF1E1E1E"));

            }else {
                mTvContent.setTextColor(Color.parseColor("#FFFFFFFF"));
                mTvUserName.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
        }
        gradientDrawable.setCornerRadius(CommonUtil.dp2px(34));
        // Show mode 2 adds a 1dp border in a fixed color around the bubble.
        if (mBarrageEvent.messageNotice.iShowMode == 2){
            gradientDrawable.setStroke(CommonUtil.dp2px(1), Color.parseColor("#DEA723"));
        }
        mIvBg.setBackground(gradientDrawable);
        //头像
        mIvAvatar.setAvatarUrl(mBarrageEvent.messageNotice.sAvatar);
        // Clears the widget left from a previous message, since the same view is reused for each
        // event.
        mIvAvatar.setWidgetResId(0);
        //头像挂件
        if(mBarrageEvent.senderPrivilege != null){
            // Each avatar-widget privilege with a non-empty resource list sets the widget to that
            // list's first URL, so when several match, the last one wins.
            for (UserActivityPrivilege userActivityPrivilege : mBarrageEvent.senderPrivilege) {
                if(userActivityPrivilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()){
                    List<PrivilegeResBean> privilegeResList = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);
                    if(!FP.empty(privilegeResList)){
                        mIvAvatar.setWidgetUrl(privilegeResList.get(0).getUrl());
                    }
                }
            }
        }
        // 名字
        mTvUserName.setText(mBarrageEvent.messageNotice.tUserInfo.sNickName);
        // 文字
        Paint textPaint = mTvContent.getPaint();
        // Both strings are measured with the content paint at 14dp so the text view fits the
        // longer of the two.
        textPaint.setTextSize(CommonUtil.dp2px(14));
        float contentWidth = textPaint.measureText(mBarrageEvent.messageNotice.sContent);
        float nickNameWidth = textPaint.measureText(mBarrageEvent.messageNotice.tUserInfo.sNickName);
        ViewGroup.LayoutParams tvParams = mTvContent.getLayoutParams();

        int tvResultWidth;
        // Example: content 200px, nickname 120px and paddings of 10px each give tvResultWidth 220,
        // and the bubble width becomes 220 plus dp2px(40).
        if (contentWidth > nickNameWidth) {
            tvResultWidth = (int) contentWidth + mTvContent.getPaddingEnd() +
                    mTvContent.getPaddingStart();
        } else {
            tvResultWidth = (int) nickNameWidth + mTvContent.getPaddingEnd() +
                    mTvContent.getPaddingStart();
        }
        mViewGroupWidth = tvResultWidth + CommonUtil.dp2px(40);

        mTvContent.setText(mBarrageEvent.messageNotice.sContent);
        tvParams.width = tvResultWidth;
        mTvContent.setLayoutParams(tvParams);
        // getLayoutParams must be non-null here, so the view needs layout params, usually from
        // being added to a parent, before setBarrageEvent is called.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = (int) mViewGroupWidth + 1; //加1消除取整误差
        setLayoutParams(layoutParams);

        //动画
        mEnterAnim = generateEnterAnim(this);
        mEnterAnim.addListener(mEnterAnimListener);
        mEnterAnim.start();
    }

    /**
     * 返回当前是否待机状态
     */
    public boolean isIdle() {
        return mStatus == ANIM_STATUS_IDLE;
    }

    public void release() {
        // The flag is set before cancelling so any callback that still runs sees the view as
        // released.
        isRelease.getAndSet(true);

        cancelAnim();
        mBackgroundAnimHandler.removeCallbacksAndMessages(null);

        mListener = null;
    }

    /**
     * Listeners are removed before cancel because Animator.cancel also dispatches onAnimationEnd;
     * without this, the end callback would reset the status and notify mListener for a cancelled
     * slide.
     */
    private void cancelAnim() {
        if (mEnterAnim != null) {
            mEnterAnim.removeAllListeners();
            mEnterAnim.cancel();
            mEnterAnim = null;
        }
    }

    /**
     * Stops the current slide without releasing; because the listeners are detached first, mStatus
     * keeps its value and mListener is not called.
     */
    public void forceCancel() {
        cancelAnim();
    }

    private final Animator.AnimatorListener mEnterAnimListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationStart(Animator animation) {
            if (isRelease.get()) {
                return;
            }

            mStatus = ANIM_STATUS_ENTER;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (isRelease.get()) {
                return;
            }
            // Drops the finished animator so a later cancelAnim has nothing left to cancel.
            if (mEnterAnim != null) {
                mEnterAnim.removeAllListeners();
                mEnterAnim = null;
            }

            // Set to idle before notifying, so a listener that checks isIdle or passes in the next
            // event sees this view as free.
            mStatus = ANIM_STATUS_IDLE;

            if (mListener != null) {
                mListener.onEnterAnimEnd(animation);
            }
        }
    };

    /**
     * For left-to-right languages, and for right-to-left ones when an ancestor's layout direction
     * differs from this view's, translationX runs from the screen width to minus the bubble width.
     * Only when the whole checked chain shares this view's direction does it run from the bubble
     * width to minus the screen width.
     */
    private Animator generateEnterAnim(View target) {
        float from;
        float to;
        if (LanguageUtil.isRTL()) {
            int rootRtl = this.getLayoutDirection();
            boolean allSameRtl = true;
            ViewParent parent = this.getParent();
            // Compares each ancestor's direction, then steps up; the walk ends at null or once the
            // next parent is the content view, whose own direction is not compared.
            while (parent != null) {
                if (parent.getLayoutDirection() != rootRtl) {
                    allSameRtl = false;
                    break;
                }
                if ((parent= parent.getParent()) == mRootView) {
                    //到达根节点之后其实就可以不做判断了
                    break;
                }
            }

            if (allSameRtl) {
                from = mViewGroupWidth;
                to = -CommonUtil.getScreenWidth(target.getContext());
            }else {
                from = CommonUtil.getScreenWidth(target.getContext());
                to = -mViewGroupWidth;
            }

        } else {
            from = CommonUtil.getScreenWidth(target.getContext());
            to = -mViewGroupWidth;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", from, to);
        animator.setDuration(getAnimDuration());
        animator.setInterpolator(mEnterInterpolator);
        return animator;
    }

    private long getAnimDuration() {
        float textViewWidth = mViewGroupWidth;
        float screenWidth = CommonUtil.getScreenWidth(getContext());
        float baseDuration = 8000;
        // Duration grows with the bubble's share of the screen: a 540px bubble on a 1080px screen
        // gives 0.5 × 8000 / 3 + 8000 ≈ 9333 ms, and a bubble as wide as the screen gives about
        // 10667 ms.
        return (long) ((textViewWidth / screenWidth) * baseDuration / 3 + baseDuration);
    }

    public LivingRoomMessageEvent getCurrentBarrageEvent() {
        return mBarrageEvent;
    }
}
