/*
 * Shows the lucky pool countdown, the pool's diamond total and a Lottie animation, and hosts the
 * win overlay. The view starts GONE, and its values are pushed in by the NikoLuckyPoolController
 * that init creates with mRoomId, so setRoomId has to come before init. While the view is
 * attached, values from LivingRoomEntranceMgr's extra activity subject set isCanShow. The
 * overridden setVisibility then forces GONE whenever showing is blocked, reports real changes to
 * OnShowListener and starts or stops the animation to match.
 */
package com.dallevex.niko.livingroom.widget.luckypool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.activityentrace.LivingRoomEntranceMgr;
import com.dallevex.niko.common.utils.widgetlifecycle.IWidgetLifecycle;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.livingroom.utils.LivingUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NikoLuckyPoolView extends ConstraintLayout implements IWidgetLifecycle {

    private TextView mTvCountdown;

    private TextView mTvPoolDiamond;

    private NiMoAnimationView mVLottie;

    private NikoLuckyPoolController mCtrl;

    private long mRoomId;

    private NikoLuckyPoolWinView mNikoLuckyPoolWinView;

    private OnShowListener mOnShowListener;

    private CompositeDisposable mCompositeDisposable;

    /**
     * Gate read by setVisibility; it stays true until the first subject value arrives.
     */
    private boolean isCanShow = true;
    /**
     * When true, the win overlay goes into the grandparent instead of the direct parent.
     */
    private boolean isAudioRoom = false;

    public NikoLuckyPoolView(Context context) {
        this(context, null);
    }

    public NikoLuckyPoolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLuckyPoolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.niko_layout_lucky_pool_countdown, this);
        mVLottie = findViewById(R.id.v_lottie);
        mTvCountdown = findViewById(R.id.tv_countdown);
        mTvPoolDiamond = findViewById(R.id.tv_diamond);

        // The diamond icon gets bounds from the dp13 dimension because compound drawables need
        // them. It is set on the start side, which follows the layout direction.
        int drawableSize = getResources().getDimensionPixelSize(R.dimen.dp13);
        Drawable diamondDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_diamond);
        diamondDrawable.setBounds(0, 0, drawableSize, drawableSize);
        mTvPoolDiamond.setCompoundDrawablesRelative(diamondDrawable, null, null, null);
        mVLottie.setImageAssetsFolder("anim/lucky_countdown/images");
        // No listener exists yet, so hiding here fires no callback.
        setVisibility(GONE);
    }

    public void setRoomId(long roomId) {
        this.mRoomId = roomId;
    }

    public void setAudioRoom(boolean isAudioRoom){
        this.isAudioRoom = isAudioRoom;
    }

    /**
     * Does nothing while the view has no parent. An overlay already carrying the win id is
     * destroyed and removed first, so a new win replaces it instead of stacking.
     */
    public void showLuckyPoolWin(String userIconUrl, String anchorIconUrl, long pay) {
        if (getParent() != null) {
            ViewGroup parent = (ViewGroup) getParent();
            if(isAudioRoom){
                parent = (ViewGroup) parent.getParent();
            }
            mNikoLuckyPoolWinView = parent.findViewById(R.id.niko_lucky_pool_win);
            if (mNikoLuckyPoolWinView != null) {
                mNikoLuckyPoolWinView.destroy();
                parent.removeView(mNikoLuckyPoolWinView);
            }
            mNikoLuckyPoolWinView = new NikoLuckyPoolWinView(getContext());
            mNikoLuckyPoolWinView.setId(R.id.niko_lucky_pool_win);
            // FrameLayout and ConstraintLayout parents get full-width, vertically centred params.
            // Any other parent type gets the defaults from addView.
            if (parent instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                mNikoLuckyPoolWinView.setLayoutParams(params);
            } else if (parent instanceof ConstraintLayout) {
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                params.topToTop = ConstraintSet.PARENT_ID;
                params.bottomToBottom = ConstraintSet.PARENT_ID;
                params.startToStart = ConstraintSet.PARENT_ID;
                params.endToEnd = ConstraintSet.PARENT_ID;
                mNikoLuckyPoolWinView.setLayoutParams(params);
            }
            parent.addView(mNikoLuckyPoolWinView);
            mNikoLuckyPoolWinView.start(userIconUrl, anchorIconUrl, pay);
        }
    }

    private void addDisposable(Disposable disposable) {
        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Subscribed on each attach and released on detach, so the visibility gate follows the
        // subject only while the view is attached.
        addDisposable(
                LivingRoomEntranceMgr.getInstance().getExtraActivitySubject()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                // Only odd values below 2 allow showing. 1 passes, while 0, 2 and
                                // 3 hide the view, since 3 is odd but not below 2; negative odd
                                // values would also pass.
                                if ((integer & 1) == 1 && integer < 2) {
                                    setCanShow(true);
                                } else {
                                    setCanShow(false);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                KLog.error(throwable.getMessage());
                            }
                        })
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != mCompositeDisposable) {
            mCompositeDisposable.dispose();
            // Nulled so the next attach builds a fresh CompositeDisposable, because a disposed one
            // disposes anything added to it later.
            mCompositeDisposable = null;
        }
    }

    @Override
    public void init() {
        // Repeated init calls keep a single controller. destroy does not clear mCtrl, so an init
        // after destroy creates no new controller and does not re-register.
        if (mCtrl == null) {
            mCtrl = new NikoLuckyPoolController(this);
            mCtrl.init(mRoomId);
        }
    }

    @Override
    public void destroy() {
        if (mCtrl != null) {
            mCtrl.destroy();
        }

        if (mVLottie != null) {
            mVLottie.cancelAnimation();
        }

        if (mNikoLuckyPoolWinView != null) {
            mNikoLuckyPoolWinView.destroy();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Pads to two digits, so 7 shows as 00:07 and 45 as 00:45. The controller's countdown only
     * supplies values from 59 down to 0.
     */
    void setCountdown(int countdown) {
        String seconds;
        if (countdown >= 10) {
            seconds = String.valueOf(countdown);
        } else {
            seconds = "0" + countdown;
        }
        mTvCountdown.setText("00:" + seconds);
    }

    void setPoolDiamond(long poolDiamond) {
        mTvPoolDiamond.setText(LivingUtils.getLuckGiftDiamondCountFormat(poolDiamond));
    }

    @Override
    public void setVisibility(int visibility) {

        // While showing is blocked every request becomes GONE.
        if (!isCanShow) {
            visibility = GONE;
        }
        int oldVisibility = getVisibility();
        super.setVisibility(visibility);
        // The listener and animation react only to an actual change, and INVISIBLE and GONE both
        // count as hidden and cancel the animation.
        if (mOnShowListener != null && oldVisibility != visibility) {
            boolean isShow;
            if (visibility == VISIBLE) {
                isShow = true;
            } else {
                isShow = false;
            }
            mOnShowListener.onShow(isShow);
            if (isShow) {
                // The isAnimating check keeps an animation that is already playing from being
                // restarted.
                if (mVLottie != null && !mVLottie.isAnimating()) {
                    mVLottie.playAnimation();
                }
            } else {
                if (mVLottie != null) {
                    mVLottie.cancelAnimation();
                }
            }
        }
    }

    private void setCanShow(boolean canShow) {

        isCanShow = canShow;

        // Going through setVisibility means allowing shows the view at once, and the listener
        // hears of any change.
        if (!isCanShow)
            setVisibility(GONE);
        else
            setVisibility(VISIBLE);
    }

    public void setOnShowListener(OnShowListener listener) {
        this.mOnShowListener = listener;
    }

    public interface OnShowListener {
        void onShow(boolean isShow);
    }

}
