/*
 * A round badge that shows link-mic award progress, the number of awards that can be claimed and
 * an icon for the award type. setAwardInfo drives it: when progress reaches 100 with a box award,
 * showAnim starts a looping rotate-then-pulse animation on the icon. The loop keeps going until
 * endAnim sets mStopAnim, which happens on a click, on detach or on an update that no longer
 * qualifies. mTaskAnim and mStopAnim are shared between these methods and the animation listener,
 * which uses them to decide whether to restart or clear.
 */
package com.dallevex.niko.linkmic_award.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.linkmic_award.manager.bean.LinkMicAwardInfo;

import huya.com.libcommon.widget.CircleProgressView;

/**
 * Description:显示进度View
 */
public class TaskShowView extends RelativeLayout {

    /**
     * One animation cycle lasts this many milliseconds, split into 500 ms of rotation and 500 ms
     * of scaling.
     */
    static final int ANIM_TIME = 1000;
    /**
     * Swing angle in degrees on each side.
     */
    static final float ROTATION_VALUE = 10;
    /**
     * Peak scale of the pulse, relative to normal size.
     */
    static final float SCALE_VALUE = 1.2f;

    @BindView(R.id.cpv_task)
    CircleProgressView mCircleProgressView;
    @BindView(R.id.iv_box)
    ImageView mIvIcon;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Outside click listener; kept here because setOnClickListener is overridden to store it
     * instead of replacing the internal one.
     */
    View.OnClickListener mListener;
    /**
     * Non-null while a loop is running or waiting to restart; showAnim uses it to avoid starting a
     * second loop.
     */
    AnimatorSet mTaskAnim;
    /**
     * Read when a cycle ends: false restarts the set, true lets the loop end and clears mTaskAnim.
     */
    boolean mStopAnim = false;

    public TaskShowView(Context context) {
        this(context, null);
    }

    public TaskShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before binding, so the @BindView fields can be
        // found.
        LayoutInflater.from(context).inflate(R.layout.link_mic_task_show_view, this, true);
        ButterKnife.bind(this);
        setBackgroundResource(R.drawable.bg_link_mic_task_icon);
        // The internal listener goes to the super method directly, so every click first stops the
        // animation and then forwards to mListener if one is set.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                endAnim();
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop when the view leaves the window, so it does not keep restarting on a
        // detached view.
        endAnim();
    }

    /**
     * 解除动画
     */
    private void endAnim() {
        // The flag must be set before end(), because end() calls onAnimationEnd straight away and
        // that callback restarts the set unless the flag is true.
        mStopAnim = true;
        if (mTaskAnim != null) {
            mTaskAnim.end();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only stores the listener; the internal one set in the constructor stays in place and
        // calls it.
        mListener = l;
    }

    public void setAwardInfo(@NonNull LinkMicAwardInfo info) {
        // Percent is turned into a fraction, e.g. 75 becomes 0.75.
        mCircleProgressView.setProgress((info.mPercent * 1.0f / 100f));
        // 显示可获得的次数
        if (info.mCanGainTimes > 0) {
            mTvNum.setVisibility(VISIBLE);
            // The count is shown as plain text, e.g. 3 shows "3".
            mTvNum.setText(info.mCanGainTimes + "");
        } else {
            mTvNum.setVisibility(GONE);
        }
        // 0:无,1:代币,2:宝箱
        switch (info.mAwardType) {
            case 0:
                mIvIcon.setImageDrawable(null);
                break;
            case 1:
                mIvIcon.setImageResource(R.drawable.link_mic_coin_icon);
                break;
            case 2:
                mIvIcon.setImageResource(R.drawable.link_mic_box_close);
                break;
            default:
        }
        // 进度达到100%且奖励为宝箱，需要弹出动画
        if (info.mPercent >= 100 && info.mAwardType == 2) {
            // Repeated full-box updates leave one loop running because showAnim returns early
            // while mTaskAnim exists; the open-box image then replaces the closed one set in the
            // switch.
            showAnim();
            mIvIcon.setImageResource(R.drawable.link_mic_box_open);
        } else {
            // 否则取消动画
            endAnim();
        }
    }

    /**
     * 显示动画效果
     */
    private void showAnim() {
        if (mTaskAnim != null) {
            KLog.info("LinkMicAwardMgr : ", "showAnim mTaskAnim != null return");
            return;
        }

        // Eight keyframes swing the icon left and right three times and back to 0 degrees within
        // 500 ms.
        float[] rotation = new float[]{0f, -1 * ROTATION_VALUE, ROTATION_VALUE, -1 * ROTATION_VALUE, ROTATION_VALUE, -1 * ROTATION_VALUE, ROTATION_VALUE, 0f};
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(mIvIcon,
                "rotation", rotation).setDuration((long) (ANIM_TIME / 2f));

        // Each axis grows to 1.2 and returns to 1, so the icon ends each cycle at normal size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvIcon, "scaleX", 1, SCALE_VALUE, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvIcon, "scaleY", 1, SCALE_VALUE, 1);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration((long) (ANIM_TIME / 2f));

        // Clears any stop request left from an earlier endAnim so the new loop can repeat.
        mStopAnim = false;
        mTaskAnim = new AnimatorSet();
        // Rotation runs first, then the pulse, giving one 1000 ms cycle.
        mTaskAnim.playSequentially(rotationAnim, set);
        mTaskAnim.start();
        mTaskAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mTaskAnim = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When a cycle ends naturally the same set is started again; after endAnim the
                // reference is cleared instead, so the next full-box update can start a fresh
                // loop.
                if (!mStopAnim) {
                    if (mTaskAnim != null) {
                        mTaskAnim.start();
                    }
                } else {
                    mTaskAnim = null;
                }
            }
        });
    }
}
