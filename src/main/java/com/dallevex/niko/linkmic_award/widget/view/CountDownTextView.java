/*
 * Runs a CountDownTimer for a text view and reports each tick to listeners as a raw value in the
 * caller's unit plus day, hour, minute and second fields; it never sets the text itself. The
 * count-up and count-down entry points all route into count(), which cancels any running timer
 * first, so each view has at most one timer. Start, tick and finish listeners are set through
 * chained setters and are cleared, along with the timer, when the view detaches from its window.
 * generateDefault turns the split fields into a display string.
 */
package com.dallevex.niko.linkmic_award.widget.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.base.utils.ResourceUtils;

import java.util.concurrent.TimeUnit;

public class CountDownTextView extends AppCompatTextView {

    private OnStartListener mOnStartListener; // 开始倒计时监听
    private OnTickListener mOnTickListener; // 倒计时监听
    private OnFinishListener mOnFinishListener; // 结束倒计时监听
    /**
     * Active timer, or null when idle; set back to null on finish, on restart and on detach.
     */
    private CountDownTimer mCountDownTimer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts up from zero over startValue units; ticks report elapsed time rather than remaining
     * time.
     */
    public void startCount(long startValue, TimeUnit timeUnit) {
        count(startValue, 0, timeUnit, false);
    }

    public void startCount(long startValue) {
        startCount(startValue, TimeUnit.SECONDS);
    }

    public void startCountDown(long endValue) {
        startCountDown(endValue, TimeUnit.SECONDS);
    }

    public void startCountDown(long endValue, TimeUnit timeUnit) {
        count(endValue, 0, timeUnit, true);
    }

    private void count(long value, long offset, TimeUnit timeUnit, boolean isCountDown) {
        // 避免重复创建
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // Adds 500 ms so that truncating each reading to whole units does not lose one; e.g. 10
        // seconds becomes 10500 ms, and the first tick still reports 10 even after a few ms of
        // delay.
        final long millisInFuture = timeUnit.toMillis(value) + 500;
        // 函数返回得到此TimeUnit单位当前时间的转换为本单位发生的总数。
        // e.g. 当前为10秒, 转换为毫秒, 就是10秒为10000毫秒
        final long countDownInterval = TimeUnit.MILLISECONDS.convert(1, timeUnit);

        // Every public entry point passes an offset of 0, so the start listener fires on each
        // start call.
        if (offset == 0 && mOnStartListener != null) {
            mOnStartListener.onStart();
        }

        mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // When counting up, remaining time becomes elapsed time plus offset; e.g. 10500 ms
                // total with 7400 ms left gives 3100 ms, reported as 3 seconds.
                if (!isCountDown) {
                    final long alreadyPassTime = millisInFuture - millisUntilFinished;
                    millisUntilFinished = alreadyPassTime + offset;
                }
                // value is in the caller's unit, but the day/hour/minute/second split below always
                // works from milliseconds; e.g. 93784000 ms gives 1 day, 2 h, 3 min, 4 s.
                final long value = timeUnit.convert(millisUntilFinished, TimeUnit.MILLISECONDS);
                long second = millisUntilFinished / 1000;
                // 秒
                final int s = (int) (second % 60);
                // 分
                final int m = (int) (second / 60 % 60);
                // 时
                final int h = (int) (second / 3600 % 24);
                // 天
                final int d = (int) (second / 86400);

                if (mOnTickListener != null) {
                    mOnTickListener.onTick(CountDownTextView.this, value, d, h, m, s);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so a count restarted from onFinish keeps its
                // new timer reference.
                mCountDownTimer = null;

                if (mOnFinishListener != null) {
                    mOnFinishListener.onFinish();
                }
            }
        };
        mCountDownTimer.start();
    }

    public CountDownTextView setOnStartListener(OnStartListener onStartListener) {
        mOnStartListener = onStartListener;
        return this;
    }

    public CountDownTextView setOnTickListener(OnTickListener onTickListener) {
        mOnTickListener = onTickListener;
        return this;
    }

    public CountDownTextView setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
        return this;
    }

    /**
     * Builds HH:MM:SS and, only when day > 0, prefixes a zero-padded day count followed by the
     * dayStringId text; e.g. day 0, 1 h, 2 min, 3 s gives 01:02:03.
     */
    public static String generateDefault(int dayStringId, int day, int hour, int minute, int second) {
        String result;
        if (day > 0) {
            result = String.format("%02d" + ResourceUtils.getString(dayStringId) + " %02d:%02d:%02d", day, hour, minute, second);
        } else {
            result = String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return result;
    }

    /**
     * Reached only from onDetachedFromWindow. Listeners must be set again if the view is reused
     * and restarted.
     */
    private void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mOnStartListener = null;
        mOnTickListener = null;
        mOnFinishListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
        LogUtils.d("CountDownTextView.onDetachedFromWindow");
    }

    //****************************** interface ******************************

    public interface OnStartListener {

        void onStart();
    }

    /**
     *
     * @param v 计数器实例
     * @param countValue 限制条件内的数值
     * @param day
     * @param hour
     * @param minute
     * @param second
     */
    public interface OnTickListener {

        /**
         * countValue is the remaining time (count down) or the elapsed time (count up) in the unit
         * given at start; day is not capped.
         */
        void onTick(CountDownTextView v, long countValue, int day, int hour, int minute, int second);
    }

    public interface OnFinishListener {

        void onFinish();
    }
}
