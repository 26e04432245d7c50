/*
 * Shows a status banner inside a parent layout that the caller supplies, in either an error style
 * or a normal style. Settings come from the nested Builder, and its build() call runs the
 * constructor checks. The banner view is inflated lazily by the first showError or showNormal call
 * and added to the parent. mState records which style is on screen, so a repeat call of the same
 * kind only swaps the text. An RxJava timer calls destroy after the delay, which removes the view
 * and resets the state so the next call inflates again; showNormal always starts it, showError
 * only when dismiss-without-state is set.
 */
package com.dallevex.niko.common.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.widgetlifecycle.IWidgetLifecycle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NikoLivingRoomStateTipView implements IWidgetLifecycle {
    private static final String TAG = "NikoLivingRoomStateTipView";

    /**
     * Display states; STATE_DEFAULT means no banner has been shown since construction or the last
     * destroy, and destroy returns to it.
     */
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_ERROR = 1;
    private static final int STATE_NORMAL = 2;

    private Builder mBuilder;
    private View mRootView;
    private TextView mTvTips;
    private ImageView mIvClose;
    /**
     * Pending auto-dismiss timer, or null; startTimer cancels any previous one first, so at most
     * one is live.
     */
    private Disposable mTimer;
    private int mState = STATE_DEFAULT;


    public static class Builder {
        private Activity mActivity;
        private ViewGroup mParentView;
        private int mDelayTime;//单位s
        /**
         * Colour resource ids, resolved through ResourceUtils.getColor when a style is applied.
         */
        private int mErrorColor;
        private int mNormalColor;
        private boolean mIsShowCloseBtn;
        private View.OnClickListener mOnCloseListener;
        /**
         * When true, an error banner also dismisses itself after the delay; otherwise it stays
         * until destroy is called.
         */
        private boolean mIsDismissWithoutState;

        public Builder withContext(Activity activity) {
            this.mActivity = activity;
            return this;
        }

        public Builder withParentView(ViewGroup viewGroup) {
            this.mParentView = viewGroup;
            return this;
        }

        public Builder setDelayTime(int time) {
            this.mDelayTime = time;
            return this;
        }

        public Builder setErrorColor(int colorId) {
            this.mErrorColor = colorId;
            return this;
        }

        public Builder setNormalColor(int colorId) {
            this.mNormalColor = colorId;
            return this;
        }

        public Builder setShowCloseBtn(boolean isShow) {
            this.mIsShowCloseBtn = isShow;
            return this;
        }

        public Builder setDismissWithoutState(boolean enable) {
            this.mIsDismissWithoutState = enable;
            return this;
        }

        public Builder setOnCloseListener(View.OnClickListener onCloseListener) {
            this.mOnCloseListener = onCloseListener;
            return this;
        }

        public NikoLivingRoomStateTipView build() {
            return new NikoLivingRoomStateTipView(this);
        }

    }

    /**
     * Throws IllegalArgumentException if the builder, activity or parent view is null, because
     * initView and the timer callback use all three without checks.
     */
    public NikoLivingRoomStateTipView(Builder builder) {
        this.mBuilder = builder;
        if (mBuilder == null) {
            throw new IllegalArgumentException("Builder not allowed to be empty");
        }
        if (mBuilder.mActivity == null) {
            throw new IllegalArgumentException("Context not allowed to be empty");
        }
        if (mBuilder.mParentView == null) {
            throw new IllegalArgumentException("ParentView not allowed to be empty");
        }
    }


    private void initView() {
        // Inflation happens once per shown banner; destroy clears mRootView so the next show
        // inflates a fresh view.
        if (mRootView == null) {
            // Inflated with attachToRoot false so the parent's layout params apply, then added
            // explicitly on the next line.
            mRootView = LayoutInflater.from(mBuilder.mActivity).inflate(R.layout.niko_anchor_connect_state_view, mBuilder.mParentView, false);
            mBuilder.mParentView.addView(mRootView);
            mTvTips = mRootView.findViewById(R.id.tv_tips);
            mIvClose = mRootView.findViewById(R.id.iv_close);
            // The close listener is attached only when both the flag and a listener are set; the
            // icon's visibility is decided separately in showError.
            if (mBuilder.mIsShowCloseBtn && mBuilder.mOnCloseListener != null) {
                mIvClose.setOnClickListener(mBuilder.mOnCloseListener);
            }
        }
    }


    public void init() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Called directly or by the timer; the view is removed and forgotten only while it is still a
     * child of the configured parent.
     */
    public void destroy() {
        mState = STATE_DEFAULT;
        cancelTimer();
        if (mRootView != null && mRootView.getParent() == mBuilder.mParentView) {
            mBuilder.mParentView.removeView(mRootView);
            mRootView = null;
        }
        LogUtils.i("destroy");
    }

    public void showError(String errorTip) {
        // Already showing an error: only the text changes, keeping the colour, the close button
        // and any running timer.
        if (mState == STATE_ERROR) {
            mTvTips.setText(errorTip);
            return;
        }
        mState = STATE_ERROR;
        // Cancelled first so a timer left over from a normal banner cannot remove the new error
        // banner.
        cancelTimer();
        initView();
        mTvTips.setBackgroundColor(ResourceUtils.getColor(mBuilder.mErrorColor));
        mTvTips.setText(errorTip);
        mTvTips.setVisibility(View.VISIBLE);
        mIvClose.setVisibility(mBuilder.mIsShowCloseBtn ? View.VISIBLE : View.GONE);
        if (mBuilder.mIsDismissWithoutState) {
            startTimer();
        }
    }

    public void showNormal(String tip) {
        // Same-state shortcut; the timer is not restarted, so with a 3 s delay a text update made
        // 2 s in is dismissed 1 s later.
        if (mState == STATE_NORMAL) {
            mTvTips.setText(tip);
            return;
        }
        mState = STATE_NORMAL;
        initView();
        mTvTips.setBackgroundColor(ResourceUtils.getColor(mBuilder.mNormalColor));
        mTvTips.setText(tip);
        // The close icon is always hidden in the normal style.
        mIvClose.setVisibility(View.GONE);
        startTimer();

    }

    private void startTimer() {
        cancelTimer();
        LogUtils.i("startTimer");
        // Fires once after mDelayTime seconds, so a delay of 0 dismisses almost at once; errors
        // are only logged.
        mTimer = Observable.timer(mBuilder.mDelayTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        mBuilder.mActivity.runOnUiThread(() -> destroy());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.e(throwable);
                    }
                });
    }

    /**
     * The reference is cleared only when the timer was still live; a completed timer stays
     * referenced until the next start.
     */
    private void cancelTimer() {
        LogUtils.i("cancelTimer");
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
            mTimer = null;
        }
    }
}
