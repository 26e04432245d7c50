/*
 * Plays a 3.5 second red-versus-blue PK intro each time the fragment becomes unhidden, and stops
 * it when the fragment is hidden or paused. One ValueAnimator is built on first use and reused.
 * Its linear value runs from 0 to 3.5, and each range of that value is one phase: the team
 * backgrounds slide in, move toward the centre, then slide out, while the VS and bling icons fade
 * and shrink in, hold, and fade and grow out. setData fills in names and circular avatars
 * separately from the animation. When a run ends without being cancelled, it sets
 * mIsAllowCountDownAnim on the cross-room info held by NikoAnchorPKController.
 */
package com.dallevex.niko.crossroom.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.presenter.NikoCrossRoomPkAnimationPresenter;
import com.dallevex.niko.crossroom.view.INikoCrossRoomPkAnimationView;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.view.ui.BaseFragment;

public class NikoCrossRoomPkAnimation extends BaseFragment<INikoCrossRoomPkAnimationView, NikoCrossRoomPkAnimationPresenter> implements INikoCrossRoomPkAnimationView {
    @BindView(R.id.niko_cross_room_vs_blue_bg)
    View mBlueTeam;
    @BindView(R.id.niko_cross_room_vs_red_bg)
    View mRedTeam;
    @BindView(R.id.niko_cross_room_vs_icon)
    View mVsIcon;
    @BindView(R.id.niko_cross_room_vs_bling_icon)
    View mBlingIcon;
    @BindView(R.id.niko_cross_room_vs_red_avatar)
    ImageView mAvatarRed;
    @BindView(R.id.niko_cross_room_vs_red_nickname)
    TextView mNicknameRed;
    @BindView(R.id.niko_cross_room_vs_blue_avatar)
    ImageView mAvatarBlue;
    @BindView(R.id.niko_cross_room_vs_blue_nickname)
    TextView mNicknameBlue;

    /**
     * Screen width and the two background widths in pixels, read once in initViewsAndEvents. They
     * stay 0 if no context was available, and then every translation below is 0.
     */
    private float mWidth;
    private float mWidthRed;
    private float mWidthBlue;
    /**
     * Created on the first startAnimation and reused for later runs, so its listeners are attached
     * only once.
     */
    private ValueAnimator mValueAnimator = null;

    @Override
    public NikoCrossRoomPkAnimationPresenter createPresenter() {
        return new NikoCrossRoomPkAnimationPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_cross_room_pk_animation;
    }

    @Override
    protected void initViewsAndEvents() {
        Context context = getContext();
        if (context != null) {
            mWidth = CommonUtil.getScreenWidth(context);
            mWidthRed = getResources().getDimensionPixelSize(R.dimen.dp188);
            mWidthBlue = getResources().getDimensionPixelSize(R.dimen.dp188);
        }
    }

    @Override
    public void setData(String rNick, String rIcon, String bNick, String bIcon) {
        // Each value is applied only when it is non-empty, so a null or empty argument leaves
        // whatever the view showed before.
        if (!TextUtils.isEmpty(rNick)) {
            mNicknameRed.setText(rNick);
        }
        if (!TextUtils.isEmpty(bNick)) {
            mNicknameBlue.setText(bNick);
        }
        if (!TextUtils.isEmpty(rIcon)) {
            // The avatar is loaded as a circle, and the same placeholder is shown while loading
            // and on failure.
            ImageLoadManager.getInstance().with(getContext()).url(rIcon).asCircle().placeHolder(R.drawable.place_holder_avatar_circle).error(R.drawable.place_holder_avatar_circle).into(mAvatarRed);
        }
        if (!TextUtils.isEmpty(bIcon)) {
            ImageLoadManager.getInstance().with(getContext()).url(bIcon).asCircle().placeHolder(R.drawable.place_holder_avatar_circle).error(R.drawable.place_holder_avatar_circle).into(mAvatarBlue);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment restarts the intro from the beginning. Hiding it cancels the intro,
        // and the cancel listener then sets the team backgrounds to GONE.
        if (!hidden) {
            toStartAnimation();
        } else {
            cancelAnimation();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int netWorkState) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a running intro on pause. It plays again only on the next unhide, not on resume.
        cancelAnimation();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void toStartAnimation() {
        if (getView() == null) {
            return;
        }
        // Posting defers the restart to a later message on the view's thread, so getView is
        // checked again inside in case the view is gone by then.
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                // Cancelling first stops any run in progress and resets the alphas before start
                // replays from value 0.
                cancelAnimation();
                startAnimation();
            }
        });
    }

    private void changeTeamViewVisible(boolean visible) {
        if (visible) {
            mRedTeam.setVisibility(View.VISIBLE);
            mBlueTeam.setVisibility(View.VISIBLE);
        } else {
            mRedTeam.setVisibility(View.GONE);
            mBlueTeam.setVisibility(View.GONE);
        }
    }

    private void startAnimation() {
        if (mValueAnimator == null) {
            // One unit per second: 3.5 units over 3500 ms with a linear interpolator, so the
            // animated value equals the elapsed seconds.
            mValueAnimator = ValueAnimator.ofFloat(0f, 3.5f);
            mValueAnimator.setTarget(mVsIcon);
            mValueAnimator.setRepeatCount(0);
            mValueAnimator.setDuration(3500);
            mValueAnimator.addListener(new Animator.AnimatorListener() {
                // ValueAnimator calls onAnimationEnd after a cancel too, so this flag lets
                // onAnimationEnd tell a finished run from a cancelled one. It is reset on each
                // start because the listener is reused.
                private boolean mCanceled;

                @Override
                public void onAnimationStart(Animator animator) {
                    mCanceled = false;
                    changeTeamViewVisible(true);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    changeTeamViewVisible(false);
                    // Only a run that reaches 3.5 without interruption marks the room info, and
                    // both the controller and its room info are null-checked first.
                    if (!mCanceled && NikoAnchorPKController.getInstance() != null && NikoAnchorPKController.getInstance().getNikoCrossRoomInfo() != null) {
                        NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().mIsAllowCountDownAnim = true;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    mCanceled = true;
                    changeTeamViewVisible(false);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            mValueAnimator.setInterpolator(new LinearInterpolator());
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    //背景移动
                    if (value <= 1f) {
                        //0-1:背景从屏幕之外沿X轴移入
                        float valueCur = value / 1f;
                        // Each background starts offset by its own width, blue in +X and red in
                        // -X, and reaches 0 at value 1. For example, value 0.25 gives an offset of
                        // 0.75 times the width.
                        float valueBackground = 1f - valueCur;
                        mBlueTeam.setTranslationX(mWidthBlue * valueBackground);
                        mRedTeam.setTranslationX(-mWidthRed * valueBackground);
                        // Alpha is restored here because cancelAnimation sets it to 0.
                        mBlueTeam.setAlpha(1);
                        mRedTeam.setAlpha(1);
                    } else if (value <= 3f) {
                        //1-3:背景从两边往中间移动到红蓝各占屏幕一半
                        float maxDistanceBlue = (mWidth - mWidthBlue) / 2f;
                        float maxDistanceRed = (mWidth - mWidthRed) / 2f;
                        // Maps 1..3 to 0..1, starting at offset 0, where the first phase ended.
                        // For example, with mWidth 1080 and a width of 500, maxDistance is 290, so
                        // at value 2 blue is at -145 and red at +145.
                        float valueCur = (value - 1f) / 2f;
                        mBlueTeam.setTranslationX(-(maxDistanceBlue * valueCur));
                        mRedTeam.setTranslationX(maxDistanceRed * valueCur);
                    } else if (value <= 3.5f) {
                        //3-3.5:背景红蓝两边各往左右移动然后消失
                        float valueCur = (value - 1f - 2f) / 0.5f;
                        float maxDistanceBlue = (mWidth - mWidthBlue) / 2f;
                        float maxDistanceRed = (mWidth - mWidthRed) / 2f;
                        float maxDisBlue = (mWidth + mWidthBlue) / 2f + 50f;
                        float maxDisRed = (mWidth + mWidthRed) / 2f + 50f;
                        mBlueTeam.setTranslationX(-((maxDisBlue * valueCur) + maxDistanceBlue));
                        mRedTeam.setTranslationX(maxDisRed * valueCur + maxDistanceRed);
                    }
                    //vs动画
                    if (value <= 1f) {
                        //0-1:透明度从0变到1，s从3变成1
                        float valueCur = value / 1f;
                        mVsIcon.setAlpha(valueCur);
                        mBlingIcon.setAlpha(valueCur);
                        // Scale goes from 3 down to 1. For example, value 0.5 gives alpha 0.5 and
                        // scale 2.
                        float s = (1f - valueCur) * 2f + 1f;
                        mVsIcon.setScaleX(s);
                        mVsIcon.setScaleY(s);
                        mBlingIcon.setScaleX(s);
                        mBlingIcon.setScaleY(s);
                        // The rotation is reset so each run starts the bling icon unrotated.
                        mBlingIcon.setRotation(0);
                    } else if (value <= 3f) {
                        //1-3的时候静止
                        if (value <= 1.5f) {
                            //1-1.5时bling图标旋转
                            float turn = (value - 1f) / 0.5f * 90f;
                            float rotation = turn - mBlingIcon.getRotation();
                            mBlingIcon.setRotation(rotation);
                        }
                    } else if (value <= 3.5f) {
                        //3-3.5：从1到0，s从1变成3
                        float valueCur = (value - 1f - 2f) / 0.5f;
                        // This mirrors the entry: at value 3.25 alpha is 0.5 and scale is 2,
                        // reaching alpha 0 and scale 3 at 3.5.
                        mVsIcon.setAlpha(1 - valueCur);
                        mBlingIcon.setAlpha(1 - valueCur);
                        float s = 1f + valueCur * 2f;
                        mVsIcon.setScaleX(s);
                        mVsIcon.setScaleY(s);
                        mBlingIcon.setScaleX(s);
                        mBlingIcon.setScaleY(s);
                    }
                }
            });
        }
        // Calling start on the reused animator replays it from value 0.
        mValueAnimator.start();
    }

    private void cancelAnimation() {
        // Alphas are zeroed even before any animator exists, so an early hide or pause leaves
        // these views invisible until the first frame of the next run.
        mBlueTeam.setAlpha(0);
        mRedTeam.setAlpha(0);
        mVsIcon.setAlpha(0);
        mBlingIcon.setAlpha(0);
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }
}
