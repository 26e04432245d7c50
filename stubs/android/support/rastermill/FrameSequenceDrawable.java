/*
 * Stand-in for rastermill's FrameSequenceDrawable (android.support.rastermill), which no registry
 * serves: plays a FrameSequence. Frames are composed (blended or not, disposed or not, as the
 * sequence says) onto a canvas bitmap taken from the BitmapProvider and given back on destroy.
 * It runs while visible (or after start()) at each frame's duration, once, without end, or as often
 * as the sequence asks (setLoopBehavior), and tells its OnFinishedListener when a play ends.
 */
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class FrameSequenceDrawable extends Drawable implements Animatable, Runnable {

    public static final int LOOP_ONCE = 1;
    public static final int LOOP_INF = 2;
    public static final int LOOP_DEFAULT = 3;

    public interface OnFinishedListener {
        void onFinished(FrameSequenceDrawable drawable);
    }

    public interface BitmapProvider {
        Bitmap acquireBitmap(int minWidth, int minHeight);

        void releaseBitmap(Bitmap bitmap);
    }

    private final FrameSequence frameSequence;
    private final BitmapProvider bitmapProvider;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint clearPaint = new Paint();
    private final Rect sourceRect;
    private Bitmap bitmap;
    private Canvas canvas;
    private OnFinishedListener onFinishedListener;
    private int loopBehavior = LOOP_DEFAULT;
    private int currentFrame;
    private int loopsDone;
    private boolean running;
    private boolean finished;
    private boolean destroyed;

    public FrameSequenceDrawable(FrameSequence frameSequence, BitmapProvider bitmapProvider) {
        if (frameSequence == null || bitmapProvider == null) {
            throw new IllegalArgumentException("frameSequence and bitmapProvider must not be null");
        }
        this.frameSequence = frameSequence;
        this.bitmapProvider = bitmapProvider;
        sourceRect = new Rect(0, 0, frameSequence.getWidth(), frameSequence.getHeight());
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Only one canvas bitmap is taken and its size is not checked, unlike rastermill, which
        // takes a front and a back bitmap from the provider and throws when one is too small.
        bitmap = bitmapProvider.acquireBitmap(frameSequence.getWidth(), frameSequence.getHeight());
        canvas = new Canvas(bitmap);
        renderFrame(0);
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
    }

    /** LOOP_ONCE, LOOP_INF, or LOOP_DEFAULT (as often as the sequence asks). */
    public void setLoopBehavior(int loopBehavior) {
        this.loopBehavior = loopBehavior;
    }

    @Override
    public void start() {
        if (running || destroyed) {
            return;
        }
        if (finished) {
            finished = false;
            loopsDone = 0;
            renderFrame(0);
            invalidateSelf();
        }
        running = true;
        scheduleNext();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Stops for good and gives the canvas bitmap back to the BitmapProvider. */
    public void destroy() {
        stop();
        destroyed = true;
        if (bitmap != null) {
            Bitmap released = bitmap;
            bitmap = null;
            canvas = null;
            bitmapProvider.releaseBitmap(released);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            stop();
        } else if (!finished) {
            start();
        }
        return changed;
    }

    private void scheduleNext() {
        scheduleSelf(this, SystemClock.uptimeMillis() + frameSequence.getFrame(currentFrame).duration);
    }

    /** Shows the next frame; at the end of a loop, starts the next loop or finishes. */
    @Override
    public void run() {
        if (!running || destroyed) {
            return;
        }
        int next = currentFrame + 1;
        if (next >= frameSequence.getFrameCount()) {
            loopsDone++;
            if (isLastLoop()) {
                running = false;
                finished = true;
                if (onFinishedListener != null) {
                    onFinishedListener.onFinished(this);
                }
                return;
            }
            next = 0;
        }
        renderFrame(next);
        invalidateSelf();
        scheduleNext();
    }

    private boolean isLastLoop() {
        switch (loopBehavior) {
            case LOOP_ONCE:
                return true;
            case LOOP_INF:
                return false;
            default:
                int loops = frameSequence.getDefaultLoopCount();
                return loops > 0 && loopsDone >= loops;
        }
    }

    /**
     * Each frame is decoded and composed right here, on the thread running the scheduled callback,
     * unlike rastermill, which decodes on its own background thread and swaps bitmaps when done.
     */
    private void renderFrame(int index) {
        if (canvas == null) {
            return;
        }
        if (index == 0) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } else {
            FrameSequence.Frame previous = frameSequence.getFrame(index - 1);
            if (previous.dispose) {
                canvas.drawRect(previous.x, previous.y, previous.x + previous.width, previous.y + previous.height, clearPaint);
            }
        }
        currentFrame = index;
        FrameSequence.Frame frame = frameSequence.getFrame(index);
        Bitmap frameBitmap = frameSequence.decodeFrame(index);
        if (frameBitmap == null) {
            return;
        }
        if (!frame.blend) {
            canvas.drawRect(frame.x, frame.y, frame.x + frame.width, frame.y + frame.height, clearPaint);
        }
        canvas.drawBitmap(frameBitmap, frame.x, frame.y, null);
        frameBitmap.recycle();
    }

    @Override
    public void draw(Canvas target) {
        if (bitmap != null) {
            target.drawBitmap(bitmap, sourceRect, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frameSequence.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frameSequence.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return frameSequence.isOpaque() ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }
}
