/*
 * Plays a light sweep across a masked shape. It decodes a strip bitmap and a mask bitmap, and
 * draws each frame into an offscreen buffer the size of the mask. During a frame the buffer is
 * cleared, the strip is drawn at its current offset, and then the mask is applied with DST_IN.
 * draw() scales that buffer onto the view. setDuration must be called before start, because start
 * subscribes to the interval observable that setDuration builds. Each emission advances the frame
 * counter, repositions the strip, redraws the buffer and posts an invalidate. Completion, disposal
 * or error clears the buffer and notifies the listener.
 */
package com.dallevex.niko.livingroom.widget.normal_gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class NikoComboAmbilightView extends View {
    private final String TAG = "NikoComboAmblightView";
    /**
     * The number of frames in one run. The emission period is the duration divided by 23, so 1150
     * ms gives 50 ms per frame.
     */
    private final int FPS = 23;
    /**
     * Read by tryInit on both the UI thread and the Rx timer thread. If decoding fails, it stays
     * false so that a later call retries.
     */
    private volatile boolean isInit = false;
    private Rect mAmblightSrcRect;
    private Rect mAmblightDstRect;
    private Rect mMaskSrcRect;
    private Rect mMaskDstRect;
    private Rect mBufferSrcRect;
    private Rect mBufferDstRect;
    private PorterDuffXfermode mXfermode;
    private Bitmap mAmblightBitmap;
    private Bitmap mMaskBitmap;
    private Paint mPaint;
    private Canvas mCanvas;
    private Bitmap mBufferBitmap;
    private long mDuration;
    private Observable<Long> mObservable;
    private int mFrameIndex;
    private float mPos;
    private Animation.AnimationListener mAnimationListener;
    private Disposable mDisposable;

    public NikoComboAmbilightView(Context context) {
        this(context, null);
    }

    public NikoComboAmbilightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoComboAmbilightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tryInit();
    }

    private void init() {
        if (isInit) {
            return;
        }
        try {
            mAmblightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_combo_ambilight);
            mMaskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_combo_ambilight_mask);
            // The buffer has the mask's pixel size, so all per-frame drawing happens in mask
            // coordinates and only draw() scales to the view.
            mBufferBitmap = Bitmap.createBitmap(mMaskBitmap.getWidth(), mMaskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBufferBitmap);
            mAmblightSrcRect = new Rect(0, 0, mAmblightBitmap.getWidth(), mAmblightBitmap.getHeight());
            mAmblightDstRect = new Rect();
            mMaskSrcRect = new Rect(0, 0, mMaskBitmap.getWidth(), mMaskBitmap.getHeight());
            mMaskDstRect = new Rect(0, 0, mMaskBitmap.getWidth(), mMaskBitmap.getHeight());
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            // DST_IN keeps the already-drawn strip only where the mask is opaque, weighted by the
            // mask's alpha. Pixels outside the shape become transparent.
            mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
            isInit = true;
        } catch (OutOfMemoryError e) {
            KLog.error(TAG, e);
            isInit = false;
        }
    }

    private boolean tryInit() {
        if (isInit) {
            return true;
        }
        init();
        return isInit;
    }

    @Override
    public void draw(Canvas canvas) {
        // The superclass draws first, so the buffer is painted over the view's own background.
        super.draw(canvas);
        if (!tryInit() || mBufferBitmap == null || mBufferBitmap.isRecycled()) {
            return;
        }
        // Both rectangles are computed once: the destination uses the view's size at the first
        // draw after init, and later draws reuse it.
        if (mBufferSrcRect == null) {
            mBufferSrcRect = new Rect(0, 0, mBufferBitmap.getWidth(), mBufferBitmap.getHeight());
        }
        if (mBufferDstRect == null) {
            mBufferDstRect = new Rect(0, 0, getWidth(), getHeight());
        }
        canvas.drawBitmap(mBufferBitmap, mBufferSrcRect, mBufferDstRect, null);
    }

    private void drawAmblight(Canvas canvas) {
        if (!tryInit() || mAmblightBitmap == null || mAmblightBitmap.isRecycled() || mMaskBitmap == null || mMaskBitmap.isRecycled()) {
            return;
        }
        // The buffer keeps its pixels between frames. Without this clear, earlier strip positions
        // would stay visible.
        drawClear(canvas);
        // The xfermode is reset so the strip is drawn normally into the cleared buffer before the
        // mask pass.
        mPaint.setXfermode(null);
        canvas.drawBitmap(mAmblightBitmap, mAmblightSrcRect, mAmblightDstRect, mPaint);
        mPaint.setXfermode(mXfermode);
        canvas.drawBitmap(mMaskBitmap, mMaskSrcRect, mMaskDstRect, mPaint);
    }

    private void drawClear(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    private void calcAmblightPos() {
        if (!tryInit()) {
            return;
        }
        int width = mMaskDstRect.width();
        int height = mMaskDstRect.height();
        // Scales the strip to the mask height while keeping its aspect ratio, using integer
        // arithmetic. A 40x100 strip on a 200x50 mask becomes 40*50/100 = 20 wide.
        mAmblightDstRect.set(0, 0, mAmblightSrcRect.width() * height / mAmblightSrcRect.height(), height);
        // mFrameIndex is incremented before this runs, so positions go from 1/23 to 23/23.
        mPos = mFrameIndex / (float) FPS;
        // Moves the strip from fully left of the mask to fully right of it. With mask width 200
        // and strip width 20, frame 1 gives (220*0.0435)-20 = -10, so the strip is half visible.
        // Frame 23 gives 200, just past the right edge.
        int left = (int) ((width + mAmblightDstRect.width()) * mPos - mAmblightDstRect.width());
        // After the first set, right equals the strip width, so the rectangle is shifted to start
        // at left without changing its size.
        mAmblightDstRect.set(left, 0, left + mAmblightDstRect.right, mAmblightDstRect.height());
    }

    public void setDuration(long duration) {
        // Any running sweep is disposed before the observable is replaced.
        stop();
        mDuration = duration;
        // Integer division: a duration shorter than 23 ms gives a period of 0.
        long milliseconds = mDuration / FPS;
        // Emits 23 values, 0 to 22. The first comes immediately and each later one after the
        // period, on RxJava's default computation scheduler.
        mObservable = Observable.intervalRange(0, FPS, 0, milliseconds, TimeUnit.MILLISECONDS);
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        mAnimationListener = animationListener;
    }

    public void start() {
        // stop also calls onAnimationEnd, even when nothing was running. The listener therefore
        // sees an end just before this start.
        stop();
        mFrameIndex = 0;
        // mEndAction is attached to both dispose and complete, so the buffer is cleared whether
        // the sweep finishes or is stopped. Errors are routed to mThowableConsumer.
        mDisposable = mObservable.doOnDispose(mEndAction).doOnComplete(mEndAction).subscribe(mConsumer, mThowableConsumer);
        if (mAnimationListener != null) {
            mAnimationListener.onAnimationStart(null);
        }
    }

    public void stop() {
        // Disposing a live run triggers doOnDispose, which posts another onAnimationEnd in
        // addition to the direct call below.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mAnimationListener != null) {
            mAnimationListener.onAnimationEnd(null);
        }
    }

    /**
     * Stops the sweep before recycling all three bitmaps. isInit stays true, so nothing is decoded
     * again, and draw() returns early because the buffer is null.
     */
    public void release() {
        stop();
        if (mAmblightBitmap != null) {
            mAmblightBitmap.recycle();
            mAmblightBitmap = null;
        }
        if (mMaskBitmap != null) {
            mMaskBitmap.recycle();
            mMaskBitmap = null;
        }
        if (mBufferBitmap != null) {
            mBufferBitmap.recycle();
            mBufferBitmap = null;
        }
    }

    /**
     * Runs on whichever thread completes, disposes or fails the stream. postInvalidate may be
     * called from any thread, and the listener callback is posted to the view's UI thread.
     */
    private final Action mEndAction = new Action() {
        @Override
        public void run() throws Exception {
            drawClear(mCanvas);
            postInvalidate();
            post(new Runnable() {
                @Override
                public void run() {
                    if (mAnimationListener != null) {
                        mAnimationListener.onAnimationEnd(null);
                    }
                }
            });
        }
    };

    /**
     * Counts frames with the mFrameIndex field rather than the emitted value. start resets that
     * field to 0.
     */
    private final Consumer<Long> mConsumer = new Consumer<Long>() {
        @Override
        public void accept(Long frameIndex) throws Exception {
            ++mFrameIndex;
            calcAmblightPos();
            drawAmblight(mCanvas);
            // postInvalidate is used because this consumer runs on the Rx scheduler thread, not
            // the UI thread.
            postInvalidate();
        }
    };

    /**
     * Logs the error, then runs the same end handling as completion, so the buffer is cleared and
     * the listener is notified.
     */
    private final Consumer<Throwable> mThowableConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            KLog.error(TAG, throwable);
            mEndAction.run();
        }
    };
}
