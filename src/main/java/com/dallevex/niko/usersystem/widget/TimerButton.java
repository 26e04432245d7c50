/*
 * Text button that starts a one-second countdown after a click the listener accepts, showing the
 * remaining seconds with a suffix until it returns to its default text. The Disposable mTimer also
 * serves as the busy flag: clicks are ignored while it is set, and it is cleared when the count
 * reaches zero or the view leaves the window.
 */
package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dallevex.niko.R;

import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TimerButton extends AppCompatTextView {

    private int mCountDown = 60;//倒计时,默认60秒
    private String mDefaultText = "";//初始文字
    private String mSuffix;

    private Disposable mTimer;

    private OnButtonClickListener mOnButtonClickListener;


    public TimerButton(Context context) {
        this(context, null);
    }

    public TimerButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable indexes used here: 1 is the default text, 2 is the suffix and 0 is the
        // countdown length, which falls back to 60.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimerButton);
        mDefaultText = a.getString(1);
        if (mDefaultText == null) {
            mDefaultText = "";
        }
        setText(mDefaultText);

        mSuffix = a.getString(2);
        if (mSuffix == null) {
            mSuffix = "";
        }

        mCountDown = a.getInt(0, 60);
        a.recycle();


        setOnClickListener(onClickListener);
        setGravity(Gravity.CENTER);
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mTimer != null) {//倒计时不允许点击
                return;
            }

            // The button listener is called without a null check, so setOnButtonClickListener must
            // run before the first click.
            if (mOnButtonClickListener.onClick()) {
                setText(mCountDown + mSuffix);
                mTimer = Observable.interval(1, TimeUnit.SECONDS)
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                // The first tick arrives after one second with value 0, so the
                                // start value shows twice: with mCountDown 3 the text reads 3, 3,
                                // 2, 1, 0 and then the default text. mCountDown and mSuffix are
                                // read on every tick, so the setters change a countdown that is
                                // already running. The timer stops only when the value hits
                                // exactly zero.
                                long secondLeft = mCountDown - aLong;
                                setText(secondLeft + mSuffix);
                                if (secondLeft == 0) {
                                    setText(mDefaultText);
                                    mTimer.dispose();
                                    mTimer = null;
                                }
                            }
                        });
            }
        }
    };

    /**
     * 设置点击监听
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * 设置初始文字
     */
    public void setDefaultText(String defaultText) {
        mDefaultText = defaultText;
        setText(mDefaultText);
    }

    /**
     * 设置倒计时,秒
     */
    public void setCountDown(int countDown) {
        mCountDown = countDown;
    }

    /**
     * 设置时长后缀
     */
    public void setSuffix(String suffix) {
        mSuffix = suffix;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the subscription together with the view so no tick updates a detached button;
        // clearing mTimer lets a reattached button be clicked again.
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
            mTimer = null;
        }
    }

    public interface OnButtonClickListener {
        /**
         * 按钮被点击时调用该方法
         *
         * @return 返回true才进行倒计时,返回false表示事件不被消耗.
         */
        boolean onClick();
    }

}
