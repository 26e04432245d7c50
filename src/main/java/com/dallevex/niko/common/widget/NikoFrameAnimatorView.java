/*
 * Plays a frame-by-frame animation from an array of drawable resource ids. Each frame is decoded
 * asynchronously with Glide into mCurrentBitmap and stretched over the whole view in draw. A
 * Handler that holds only a weak reference ticks every duration/frameCount milliseconds and calls
 * run. run loads the next frame, or at the end restarts or stops depending on isLoop. Typical use
 * is setFrameDrawable, then setDuration and setLoop, then start. The listener gets
 * onAnimationStart, onAnimationRepeat or onAnimationEnd with a null Animation.
 */
package com.dallevex.niko.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.ArrayRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.duowan.ark.util.KLog;

import java.lang.ref.WeakReference;

public class NikoFrameAnimatorView extends View {

    private final String TAG = "NikoFrameAnimatorView";
    /**
     * Index of the next frame to load; run increments it after each load.
     */
    private int mCurrentFrameIndex;
    private Animation.AnimationListener mAnimationListener;
    /**
     * Length of one full pass in milliseconds, split evenly across the frames.
     */
    private long mDuration;
    private int[] mFrameDrawableResId;
    private boolean isLoop;
    /**
     * Written by the Glide callback and read in draw.
     */
    private volatile Bitmap mCurrentBitmap;
    private FrameAnimatorHandler mHandler;
    private Paint mPaint;
    private Rect mSrcRect;
    private Rect mDstRect;

    public NikoFrameAnimatorView(Context context) {
        this(context, null);
    }

    public NikoFrameAnimatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoFrameAnimatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mHandler = new FrameAnimatorHandler(this);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mSrcRect = new Rect();
        mDstRect = new Rect();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // There is nothing to draw before the first frame arrives.
        if (mCurrentBitmap == null || mCurrentBitmap.isRecycled()) {
            return;
        }

        // The source rect is reset only when the frame size changes. The destination always fills
        // the view, so frames are stretched without keeping their aspect ratio.
        if (mCurrentBitmap.getWidth() != mSrcRect.width() || mCurrentBitmap.getHeight() != mSrcRect.height()) {
            mSrcRect.set(0, 0, mCurrentBitmap.getWidth(), mCurrentBitmap.getHeight());
        }
        mDstRect.set(0, 0, getWidth(), getHeight());

        canvas.drawBitmap(mCurrentBitmap, mSrcRect, mDstRect, mPaint);
    }

    public void setFrameDrawableByArrayRes(@ArrayRes int arrayResId) {
        TypedArray typedArray = getResources().obtainTypedArray(arrayResId);
        int length = typedArray.length();
        int[] drawables = new int[length];
        for (int i = 0; i < length; ++i) {
            // -1 is stored for any entry that is not a resource.
            drawables[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        setFrameDrawable(drawables);
    }

    /**
     * Stops playback and shows the first frame as a still image. A null or empty array clears the
     * picture instead.
     */
    public void setFrameDrawable(int[] anim_stand_by) {
        stop(false);
        mFrameDrawableResId = anim_stand_by;
        mCurrentFrameIndex = 0;
        if (mFrameDrawableResId == null || mFrameDrawableResId.length <= 0) {
            mCurrentBitmap = null;
            invalidate();
            return;
        }
        loadBitmap(mCurrentFrameIndex);
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public void setLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        mAnimationListener = animationListener;
    }

    public void start() {
        start(false);
    }

    /**
     * The parameter hides the field. Here it only decides whether the listener hears
     * onAnimationStart or onAnimationRepeat.
     */
    private void start(boolean isLoop) {
        stop(false);
        mCurrentFrameIndex = 0;
        if (mFrameDrawableResId == null || mFrameDrawableResId.length <= 0) {
            return;
        }
        // Uses integer division. For example, 1000 ms over 24 frames gives a delay of 41 ms, and a
        // duration shorter than the frame count gives a delay of 0.
        long delayTime = mDuration / mFrameDrawableResId.length;
        Message message = mHandler.obtainMessage(FrameAnimatorHandler.MSG, delayTime);
        // Sent without delay so the first frame loads immediately. The handler then queues each
        // later tick.
        mHandler.sendMessage(message);
        if (mAnimationListener != null) {
            if (!isLoop) {
                mAnimationListener.onAnimationStart(null);
            } else {
                mAnimationListener.onAnimationRepeat(null);
            }
        }
    }

    /**
     * Called only from the handler. With 3 frames, ticks load frames 0, 1 and 2, and the fourth
     * tick restarts or stops. start and stop clear the tick that the handler has already queued.
     */
    void run() {
        if (mCurrentFrameIndex >= mFrameDrawableResId.length) {
            if (isLoop) {
                start(true);
            } else {
                stop(false);
            }
        } else {
            loadBitmap(mCurrentFrameIndex);
            ++mCurrentFrameIndex;
        }
    }

    /**
     * Removes every pending tick. With hasBackground true, it leaves the last frame on screen.
     * onAnimationEnd fires on every call, including the calls inside start and setFrameDrawable.
     */
    public void stop(boolean hasBackground) {
        mHandler.removeCallbacksAndMessages(null);
        if (hasBackground && mFrameDrawableResId != null && mFrameDrawableResId.length > 0) {
            mCurrentFrameIndex = mFrameDrawableResId.length - 1;
            loadBitmap(mCurrentFrameIndex);
        }
        if (mAnimationListener != null) {
            mAnimationListener.onAnimationEnd(null);
        }
    }

    public void release() {
        stop(false);
        mCurrentBitmap = null;
    }

    /**
     * Glide refuses to start a load for a destroyed Activity, so the load is skipped once the host
     * is finishing or destroyed.
     */
    private void loadBitmap(int index) {
        Context context = getContext();
        if (context != null && (context instanceof Activity)) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        try {
            // The decode is asynchronous and skips the disk cache. A slow frame simply appears
            // late, while the next tick is already scheduled.
            Glide.with(context)
                    .load(mFrameDrawableResId[index])
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            mCurrentBitmap = resource;
                            invalidate();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, e);
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the view alive. Ticks stop
     * being handled once the view is collected.
     */
    private static class FrameAnimatorHandler extends Handler {
        public static final int MSG = 1;
        private final WeakReference<NikoFrameAnimatorView> mRef;

        public FrameAnimatorHandler(NikoFrameAnimatorView frameAnimatorView) {
            mRef = new WeakReference<>(frameAnimatorView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case MSG:
                    // The delay travels as a Long in msg.obj and is read back through toString.
                    long delayTime = Long.valueOf(msg.obj.toString());
                    // queue the next frame first so stop()/start() inside run() can cancel it
                    Message message = obtainMessage(FrameAnimatorHandler.MSG, delayTime);
                    sendMessageDelayed(message, delayTime);
                    mRef.get().run();
                    break;
            }
        }
    }
}
