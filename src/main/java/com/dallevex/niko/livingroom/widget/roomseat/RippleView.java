/*
 * Draws a pulsing seat indicator. A circle outline fades in around an inner radius, then
 * concentric rings spread from it toward the view edge while fading, then the outline fades out
 * again. startRipple and stopRipple only record a request and schedule an automatic stop. Each
 * onDraw moves mAnimStage forward through InnerBorder, Ripple and ValueEvaluator, which work from
 * wall-clock time, and posts another redraw until the stage is back at AnimInit with a stop
 * requested. mHandler runs the stop and redraw runnables on the looper of the thread that built
 * the view.
 */
package com.dallevex.niko.livingroom.widget.roomseat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RippleView extends View {

    /**
     * Stages run Init → Start (outline fading in) → Emit (rings spreading) → StopEmit (rings
     * draining) → End (outline fading out) → Init; Start jumps straight to End when a stop arrives
     * during the fade-in.
     */
    @IntDef(value = {
            AnimInit, AnimStart, AnimEmit, AnimStopEmit, AnimEnd,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimStage {
    }

    /**
     * Records the latest request from startRipple or stopRipple; the drawing code checks it to
     * decide whether to emit after the fade-in and when to stop redrawing.
     */
    @IntDef(value = {
            ViewStartAnim, ViewStopAnim,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewAction {
    }

    final static int AnimInit = 0;
    final static int AnimStart = 1;
    final static int AnimEmit = 2;
    final static int AnimStopEmit = 3;
    final static int AnimEnd = 4;

    final static int ViewStartAnim = 0;
    final static int ViewStopAnim = 1;

    @AnimStage
    int mAnimStage = AnimInit;

    @ViewAction
    int mViewAction = ViewStopAnim;

    int centerX;
    int centerY;
    int mMaxRadius;

    /**
     * Alpha range used for both paints, from fully transparent to opaque.
     */
    static int ALPHA_TRANSPARENT = 0x0;
    static int ALPHA_OPAQUE = 0xff;

    //region 默认属性
    static int INVALIDATE_GAP = 32;

    /**
     * Fallbacks used when an attribute is absent; getDimensionPixelSize takes the widths and
     * spaces as raw pixels, and the times are in milliseconds.
     */
    static int DEFALUT_BORDER_STROKE_WIDTH = 2;
    static int DEFALUT_BORDER_ANIM_DURATION = 100;
    static int DEFALUT_ANIM_DURATION = 1800;

    static int DEFALUT_RIPPLE_COLOR = Color.BLUE;
    static int DEFALUT_RIPPLE_SPLACE = 10;
    static int DEFALUT_RIPPLE_WIDTH = 2;
    static int DEFALUT_EMIT_GAP = 300;
    //endregion

    //region 内圈
    int mInnerBorderWidth;
    /**
     * Length in ms of both the outline fade-in and its fade-out.
     */
    int mInnerBorderAnimTime;
    /**
     * Nothing is drawn inside this radius; the outline stroke sits just outside it and the rings
     * start at the stroke's outer edge.
     */
    int mInnerCircleRadius;
    InnerBorder mInnerBorder;
    Paint mBorderPaint;
    //endregion


    //region 涟漪
    int mRippleWidth;
    int mRippleColor;
    /**
     * Distance in px between neighbouring rings; each ring also moves outward by this much every
     * mEmitGap ms.
     */
    int mRippleSpace;
    int mEmitGap;
    /**
     * Delay after startRipple before stopRipple runs automatically; a repeated startRipple
     * restarts this delay.
     */
    int mAnimDuration;

    Paint mRipplePaint;
    Ripple mRipple;

    Handler mHandler = new Handler();
    //endregion

    //region handler
    Runnable mInvalidateRunnable;
    Runnable mStopRunnable;
    //endregion

    ValueEvaluator mAlphaEvaluator;

    public RippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        captureAttrs(context, attrs, defStyleAttr);
        initData();
    }

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Must run before initData, because the paints copy the widths and color read here; the
     * TypedArray is recycled once all values are read.
     */
    private void captureAttrs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RippleView, defStyleAttr, 0);

        mInnerBorderWidth = ta.getDimensionPixelSize(R.styleable.RippleView_innerBorderWidth, DEFALUT_BORDER_STROKE_WIDTH);
        mInnerBorderAnimTime = ta.getInteger(R.styleable.RippleView_innerBorderAnimTime, DEFALUT_BORDER_ANIM_DURATION);
        mInnerCircleRadius = ta.getDimensionPixelSize(R.styleable.RippleView_innerCircleRadius, 0);

        mRippleColor = ta.getColor(R.styleable.RippleView_rippleColor, DEFALUT_RIPPLE_COLOR);
        mRippleWidth = ta.getDimensionPixelSize(R.styleable.RippleView_rippleStrokeWidth, DEFALUT_RIPPLE_WIDTH);
        mRippleSpace = ta.getDimensionPixelSize(R.styleable.RippleView_rippleSpace, DEFALUT_RIPPLE_SPLACE);
        mEmitGap = ta.getInteger(R.styleable.RippleView_rippleEmitGap, DEFALUT_EMIT_GAP);
        mAnimDuration = ta.getInteger(R.styleable.RippleView_innerCircleAnimTime, DEFALUT_ANIM_DURATION);

        ta.recycle();
    }

    /**
     * Both paints stroke only and start with the ripple color; their alpha is overwritten on every
     * draw.
     */
    private void initData() {
        //inner
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStrokeWidth(mInnerBorderWidth);
        mBorderPaint.setColor(mRippleColor);

        //ripple
        mRipplePaint = new Paint();
        mRipplePaint.setStyle(Paint.Style.STROKE);
        mRipplePaint.setAntiAlias(true);
        mRipplePaint.setStrokeWidth(mRippleWidth);
        mRipplePaint.setColor(mRippleColor);

        //handler
        mInvalidateRunnable = () -> invalidate();
        mStopRunnable = () -> stopRipple();
    }

    /**
     * 开始动画
     */
    public void startRipple() {
        // A second start while running only pushes back the auto-stop, so the animation is not
        // restarted and ring timing stays continuous.
        if (mViewAction == ViewStartAnim) {
            // 更新涟漪持续时间
            mHandler.removeCallbacks(mStopRunnable);
            mHandler.postDelayed(mStopRunnable, mAnimDuration);
            return;
        }

        setVisibility(VISIBLE);

        mHandler.postDelayed(mStopRunnable, mAnimDuration);

        mViewAction = ViewStartAnim;

        // 启动内圈的动画
        mAnimStage = AnimStart;
        // Offsetting by half the stroke width puts the stroke's inner edge on mInnerCircleRadius;
        // for example, radius 40 and width 2 draw at 41, covering 40 to 42.
        mInnerBorder = new InnerBorder(mInnerCircleRadius + mInnerBorderWidth / 2);
        mAlphaEvaluator = new ValueEvaluator(ALPHA_TRANSPARENT, ALPHA_OPAQUE, mInnerBorderAnimTime);

        invalidate();
    }

    /**
     * stop the ripple effect immediately.
     */
    public void stopRippleImmediately(){
        // Already idle, so there is nothing to reset.
        if (mViewAction == ViewStopAnim && mAnimStage == AnimInit) return;
        // Cancels the pending auto-stop so it cannot fire and cut short a later start.
        mHandler.removeCallbacks(mStopRunnable);
        mViewAction = ViewStopAnim;
        mAnimStage = AnimInit;
        mInnerBorder = null;
        mRipple = null;
        mAlphaEvaluator = null;
        setVisibility(INVISIBLE);
    }

    /**
     * 停止涟漪的发射。
     */
    public void stopRipple() {
        if (mViewAction == ViewStopAnim) return;
        mHandler.removeCallbacks(mStopRunnable);
        mViewAction = ViewStopAnim;
        // During the fade-in nothing changes here; onInnerBorderEnd sees ViewStopAnim and goes
        // straight to the fade-out instead of emitting.
        if (mAnimStage == AnimStart) {
            // 停止内圈动画时再次点击停止，ignore

        } else if (mAnimStage == AnimEmit) {
            // 停止涟漪发射，stop the emit
            if (mRipple != null) {
                mRipple.stop();
            }
            // The rings keep draining outward, and Ripple.draw calls onRippleEnd once the drain
            // passes the outermost ring.
            mAnimStage = AnimStopEmit;
        }
    }


    /**
     * Any alpha in the given color is not kept, since each draw sets the paint alpha.
     */
    public void setRippleColor(@ColorInt int color) {
        mRippleColor = color;
        mBorderPaint.setColor(mRippleColor);
        mRipplePaint.setColor(mRippleColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // Half the longer side, so rings reach the ends of the longer axis and are cut off on the
        // shorter one; Ripple reads it only when created, so a resize does not change a running
        // ripple.
        mMaxRadius = Math.max(centerX, centerY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw inner border
        drawInnerBorder(canvas);
        // draw ripple
        drawRipple(canvas);
        // check invalidate.
        if (mAnimStage == AnimInit && mViewAction == ViewStopAnim) {
            // Idle with no request, so the redraw loop ends here.
            mHandler.removeCallbacks(mInvalidateRunnable);
            setVisibility(INVISIBLE);
        } else {
            // This repost is what drives every time-based step; without it, the fades and rings
            // would freeze after one frame.
            mHandler.postDelayed(mInvalidateRunnable, INVALIDATE_GAP);
        }
    }

    /**
     * 绘制内圈
     *
     * @param canvas
     */
    private void drawInnerBorder(Canvas canvas) {
        if (mInnerBorder != null) {
            mInnerBorder.draw(canvas);
        }
    }

    /**
     * draw the ripple effect
     *
     * @param canvas
     */
    private void drawRipple(Canvas canvas) {
        if (mRipple != null) {
            mRipple.draw(canvas);
        }
    }

    /**
     * Called from InnerBorder.draw when a fade ends. After a fade-in it starts emitting, or fades
     * out at once if a stop came in meanwhile. After a fade-out it returns to idle.
     */
    private void onInnerBorderEnd() {
        if (mAnimStage == AnimStart) {
            if (mViewAction == ViewStartAnim) {
                mAnimStage = AnimEmit;
                mAlphaEvaluator = null;
                // Rings begin at the outer edge of the outline stroke.
                mRipple = new Ripple(mInnerCircleRadius + mInnerBorderWidth, mMaxRadius);
                mRipple.start();
            } else {
                onRippleEnd();
            }
        } else if (mAnimStage == AnimEnd) {
            mAnimStage = AnimInit;
            mInnerBorder = null;
        }
    }

    /**
     * Drops the rings and starts the outline fade-out from opaque; the outline stays drawn until
     * that fade ends.
     */
    private void onRippleEnd() {
        mAnimStage = AnimEnd;
        mRipple = null;
        mAlphaEvaluator = new ValueEvaluator(ALPHA_OPAQUE, ALPHA_TRANSPARENT, mInnerBorderAnimTime);
    }

    private class InnerBorder {
        int mRadius;

        InnerBorder(int radius) {
            mRadius = radius;
        }

        void draw(Canvas canvas) {
            // With no evaluator the outline is fully opaque, which holds through the whole emit
            // and drain phases.
            int alpha = ALPHA_OPAQUE;
            if (mAlphaEvaluator != null) {
                long time = System.currentTimeMillis();
                alpha = mAlphaEvaluator.getValue(time);
                // The evaluator is cleared before the callback, because onInnerBorderEnd may
                // install a new one for the fade-out.
                if (mAlphaEvaluator.isEnd(time)) {
                    mAlphaEvaluator = null;
                    onInnerBorderEnd();
                }
            }
            mBorderPaint.setAlpha(alpha);
            canvas.drawCircle(centerX, centerY, mRadius, mBorderPaint);
        }
    }

    /**
     * Rings are not stored; each draw recomputes their positions from the elapsed time.
     */
    private class Ripple {
        long mStartTime;
        long mEndTime;

        float mStartRadius;
        float mDtRadius;

        /**
         * 0 while emitting and 1 after stop(); mEndTime marks the start of the drain.
         */
        int mStatus;

        Ripple(float startRadius, float maxRadius) {
            mStartRadius = startRadius;
            mDtRadius = maxRadius - startRadius;
        }

        public void start() {
            mStatus = 0;
            mStartTime = System.currentTimeMillis();
        }

        public void stop() {
            mStatus = 1;
            mEndTime = System.currentTimeMillis();
        }

        boolean isStart() {
            // mStartTime stays 0 until start() runs, so draw does nothing before then.
            return mStartTime > 0;
        }

        void draw(Canvas canvas) {
            if (!isStart()) return;
            long now = System.currentTimeMillis();

            // Example with a 300 ms gap and 10 px space at 750 ms: totalTime 150, count
            // ceil(2.5)=3 and initOffset 5, so rings sit 5, 15 and 25 px past mStartRadius; each
            // new gap adds one ring at the start.
            int totalTime = (int) ((now - mStartTime) % mEmitGap);
            int count = (int) Math.ceil((float) (now - mStartTime) / mEmitGap);
            float initOffset = (float) totalTime / mEmitGap * mRippleSpace;
            // normal
            if (mStatus == 0) {
                //Counts the number of rounds.
                for (int i = 0; i < count; i++) {
                    float dt = getRoundDistance(i, initOffset);
                    // Distances grow with i, so the first ring past mDtRadius ends the loop.
                    if (dt <= mDtRadius) {
                        float ratio = dt / mDtRadius;
                        float radius = dt + mStartRadius + mRippleWidth / 2;
                        drawSingleRipple(canvas, ratio, radius);
                    } else {
                        return;
                    }
                }
            }
            // stop
            else {
                // After stop, rings keep moving outward at the same speed while curDt, the inner
                // edge of a cleared zone, grows from 0 at the same rate. The long arithmetic
                // truncates it, e.g. 150 ms × 10 / 300 = 5.
                int roundCount = Math.min((int) (mDtRadius / mRippleSpace), count);
                long dtTime = now - mEndTime;
                float curDt = dtTime * mRippleSpace / mEmitGap;

                // Once curDt reaches mDtRadius every ring is gone, so the outline fade-out begins.
                if (curDt >= mDtRadius) {
                    onRippleEnd();
                    return;
                }

                // Walks from the outermost ring that fits inward and stops at the first one inside
                // the cleared zone.
                for (int i = roundCount - 1; i >= -1; i--) {
                    float dt = getRoundDistance(i, initOffset);
                    if (dt >= curDt) {
                        float ratio = dt / mDtRadius;
                        float radius = dt + mStartRadius + mRippleWidth / 2;
                        drawSingleRipple(canvas, ratio, radius);
                    } else {
                        break;
                    }
                }
            }
        }

        float getRoundDistance(int i, float initOffset) {
            // Distance of ring i beyond mStartRadius; i=0 is the newest ring.
            return i * mRippleSpace + initOffset;
        }

        void drawSingleRipple(Canvas canvas, float ratio, float radius) {
            // Alpha falls linearly from 255 at the start radius to 0 at mDtRadius; ratio 0.5 gives
            // 127.
            int alpha = (int) (ALPHA_OPAQUE * (1 - ratio));
            mRipplePaint.setAlpha(alpha);
            canvas.drawCircle(centerX, centerY, radius, mRipplePaint);
        }
    }

    /**
     * Linear integer interpolation from start to end over duration ms, timed from construction;
     * values after the duration are clamped to the end value.
     */
    private static class ValueEvaluator {
        int mStartValue;
        int mEndValue;
        long mStartTime;
        long mDuration;

        ValueEvaluator(int start, int end, long duration) {
            mStartValue = start;
            mEndValue = end;
            mDuration = duration;
            mStartTime = System.currentTimeMillis();
        }

        boolean isEnd(long time) {
            // Same condition as the clamp in getValue, so the frame that reports the end already
            // draws the end value.
            return time - mDuration > mStartTime;
        }

        int getValue(long time) {
            if (time - mStartTime > mDuration) {
                return mEndValue;
            }
            // Example for 255 to 0 over 100 ms at 50 ms: (int)(50 × -255 / 100) is -127, and
            // adding 255 gives 128.
            return (int) (1.0f * (time - mStartTime) * (mEndValue - mStartValue) / mDuration) + mStartValue;
        }
    }
}
