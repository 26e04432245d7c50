/*
 * Draws a countdown ring with the remaining time in tenths of a second at its centre.
 * startCountDown drives a ValueAnimator whose value is turned into degrees in mCurrentProgress,
 * and onDraw reads those degrees for both the ring and the text. combo restarts a running
 * countdown and reports a running combo count. reset and onDetachedFromWindow strip the animator's
 * listeners, so a cancelled or detached countdown does not report countDownFinished.
 */
package com.dallevex.niko.livingroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;

public class NikoGiftComboCountDownView extends View {


    private int mRingColor;                     // 环形的颜色
    private int mRingWidth;                     // 环形的宽度
    private int mRingProgessTextSize;         // 进度文字的大小
    private int mProgessTextColor;              // 进度文字的颜色
    private RectF mRectF;
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private boolean mDrawText;                  // 是否显示中间的文字
    private boolean mDrawRing;
    private int mCountdownTime;                 //打赏倒计时时间
    private float mCurrentProgress;             // 当前进度

    private OnCountDownFinishListener mListener;

    ValueAnimator valueAnimator;

    int combo = 0;


    public NikoGiftComboCountDownView(Context context) {
        this(context, null);
    }

    public NikoGiftComboCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoGiftComboCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NikoGiftComboCountDownView);

        // The styled attributes are read by index. The defaults are the accent colour, a 2 px
        // ring, 12 sp text, white text, text and ring shown, and 60 seconds.
        mRingColor = typedArray.getColor(5, context.getResources().getColor(R.color.colorAccent));
        mRingWidth = typedArray.getDimensionPixelSize(6, 2);
        mRingProgessTextSize = typedArray.getDimensionPixelSize(4, DensityUtil.sp2px(12));
        mProgessTextColor = typedArray.getColor(3, context.getResources().getColor(R.color.color_ffffff));
        mDrawText = typedArray.getBoolean(2, true);
        mDrawRing = typedArray.getBoolean(1, true);
        mCountdownTime = typedArray.getInteger(0, 60);


        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);

        // Without this, a View subclass can be skipped for drawing and onDraw would not be called.
        setWillNotDraw(false);
    }


    public void setCountdownTime(int time) {
        this.mCountdownTime = time;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The arc rectangle is inset by half the stroke so the stroke is not clipped at the edges;
        // the integer division means a 5 px ring insets by 2.
        float left2 = mRingWidth / 2;
        float top2 = mRingWidth / 2;
        float right2 = mWidth - mRingWidth / 2;
        float bottom2 = mHeight - mRingWidth / 2;
        mRectF = new RectF(left2, top2, right2, bottom2);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // 画环形
        if (mDrawRing) {
            mPaint.setColor(mRingColor);
            mPaint.setStyle(Paint.Style.STROKE);// 空心
            mPaint.setStrokeWidth(mRingWidth);
            // The sweep runs from -360 at progress 0, a full ring, to 0 at progress 360, so the
            // ring shrinks from the top as time passes; at 90 degrees the sweep is -270.
            canvas.drawArc(mRectF, -90, mCurrentProgress - 360, false, mPaint);// -90为从中间顶部开始画,最后一个参数是否显示原点
        }


        //画中间文字
        if (mDrawText) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            // For example, with a 5 s countdown at 180 degrees: 50 - (int)(180 / 36 * 5) = 50 - 25
            // = 25, shown as 25. At 360 degrees it reaches 0.
            int temp = mCountdownTime * 10 - (int) (mCurrentProgress / 36.0f * mCountdownTime); // 剩余时间，单位 0.1 秒
            String text = temp + "";
            paint.setTextSize(mRingProgessTextSize);
            paint.setColor(mProgessTextColor);

            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // 画布中心和中间文字居中
            int y = (int) ((mRectF.bottom + mRectF.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2.0f);

            canvas.drawText(text, mRectF.centerX(), y, paint);
        }

    }


    private ValueAnimator getValA(long time) {
        // Linear animation from 0 to 100, played once, so the ring and text change at a constant
        // rate.
        final ValueAnimator value = ValueAnimator.ofFloat(0, 100);
        value.setDuration(time);
        value.setInterpolator(new LinearInterpolator());
        value.setRepeatCount(0);
        return value;
    }


    /**
     * 开始倒计时
     */
    public void startCountDown() {

        // The view stays unclickable while counting and becomes clickable again only when the
        // animation ends.
        setClickable(false);
        // mCountdownTime is in seconds, so 60 gives a 60000 ms animation.
        valueAnimator = getValA(this.mCountdownTime * 1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                // The animated value is mapped from 0..100 to 0..360 degrees and cut to a whole
                // degree; a value of 50 gives 180.
                mCurrentProgress = (int) (value / 100 * 360);
                invalidate();
            }
        });
        valueAnimator.start();


        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != mListener) {
                    mListener.countDownFinished();
                }
                setClickable(true);
            }
        });
    }

    /**
     * 连击
     */
    public void combo() {

       if (valueAnimator != null){
           // Listeners are removed before cancel because cancel also ends the animation, which
           // would otherwise report countDownFinished for a countdown that is being restarted.
           valueAnimator.removeAllListeners();
           valueAnimator.cancel();
           startCountDown();
           // The count rises by one for each restart, and reset does not set it back to zero.
           combo ++;
           if (null != mListener) {
               mListener.onCombo(combo);
           }
       }
    }


    /**
     * 重置 动画
     */
    public void reset() {

        if (valueAnimator != null){
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            // With the animator cleared, combo does nothing until startCountDown is called again.
            valueAnimator = null;
        }

        mCurrentProgress = 0;
        invalidate();
    }


    /**
     * 当View从Window中移除时调用
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null) {
            // The animator's listeners are removed and mListener is dropped, so no finish or combo
            // callback reaches the owner after detach.
            valueAnimator.removeAllListeners();
        }
        mListener = null;
        LogUtils.d("NikoGiftComboCountDownView onDetachedFromWindow");
    }

    public void removeAllListener() {
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
        }
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();

        void onCombo(int combo);
    }

    public void setCountDownListener(OnCountDownFinishListener listener) {
        this.mListener = listener;
    }


}
