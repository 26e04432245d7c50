/*
 * Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer), which no registry serves: an
 * ImageView that plays an SVGAVideoEntity. Each frame draws every sprite's image with that frame's
 * opacity, layout and transform, the view box scaled to the view (to fill it under CENTER_CROP, to
 * fit it otherwise). It plays loops times (0: without end) at the file's frame rate and reports
 * frames, loops, pause and end to its SVGACallback. A SVGADynamicEntity given with the animation
 * replaces its images by key.
 */
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private SVGADynamicEntity dynamicItem;
    private int loops;
    private int currentFrame = -1;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** How many times to play; 0 plays without end. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    /** Shows the animation's first frame; a running animation stops. */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, null);
    }

    /** As setVideoItem, drawing dynamicItem's images in place of the animation's own. */
    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        cancelAnimator();
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
        this.currentFrame = videoItem == null ? -1 : 0;
        invalidate();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning() && !animator.isPaused();
    }

    /** Shows frame {@code frame}, and plays on from there when {@code andPlay}. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (videoItem == null || videoItem.frames <= 0) {
            return;
        }
        int target = Math.max(0, Math.min(frame, videoItem.frames - 1));
        cancelAnimator();
        if (andPlay) {
            startAnimator(target);
        } else {
            showFrame(target);
        }
    }

    /** Like stepToFrame, at a fraction (0..1) of the animation. */
    public void stepToPercentage(double percentage, boolean andPlay) {
        if (videoItem == null || videoItem.frames <= 0) {
            return;
        }
        stepToFrame((int) (videoItem.frames * Math.max(0, Math.min(1, percentage))), andPlay);
    }

    public void pauseAnimation() {
        if (isAnimating()) {
            animator.pause();
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    /** Ends the animation, reporting it finished if it was playing; the view is cleared. */
    public void stopAnimation() {
        boolean wasPlaying = animator != null;
        cancelAnimator();
        currentFrame = -1;
        invalidate();
        if (wasPlaying && callback != null) {
            callback.onFinished();
        }
    }

    private void cancelAnimator() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.removeAllListeners();
            running.removeAllUpdateListeners();
            running.cancel();
        }
    }

    private void startAnimator(int fromFrame) {
        final SVGAVideoEntity item = videoItem;
        int fps = item.fps > 0 ? item.fps : 20;
        final ValueAnimator anim = ValueAnimator.ofInt(0, item.frames - 1);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(item.frames * 1000L / fps);
        anim.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showFrame((Integer) animation.getAnimatedValue());
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == anim) {
                    animator = null;
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
            }
        });
        animator = anim;
        currentFrame = -1;
        anim.start();
        if (fromFrame > 0) {
            anim.setCurrentPlayTime(fromFrame * 1000L / fps);
        }
    }

    private void showFrame(int frame) {
        if (frame == currentFrame || videoItem == null) {
            return;
        }
        currentFrame = frame;
        invalidate();
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) videoItem.frames);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SVGAVideoEntity item = videoItem;
        int frame = currentFrame;
        if (item == null || frame < 0) {
            return;
        }
        double boxWidth = item.getVideoSize().getWidth();
        double boxHeight = item.getVideoSize().getHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (boxWidth <= 0 || boxHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scaleX = (float) (width / boxWidth);
        float scaleY = (float) (height / boxHeight);
        // Only CENTER_CROP is handled separately here: every other scale type, FIT_XY, FIT_START
        // and FIT_END included, gets the same centred uniform fit, unlike SVGAPlayer, which
        // stretches the view box for FIT_XY and aligns it to an edge for FIT_START and FIT_END.
        float scale = getScaleType() == ScaleType.CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        int save = canvas.save();
        canvas.translate(getPaddingLeft() + (float) (width - boxWidth * scale) / 2f,
                getPaddingTop() + (float) (height - boxHeight * scale) / 2f);
        canvas.scale(scale, scale);
        for (SVGAVideoEntity.Sprite sprite : item.sprites) {
            if (frame >= sprite.frames.size() || sprite.imageKey == null) {
                continue;
            }
            SVGAVideoEntity.Frame f = sprite.frames.get(frame);
            Bitmap bitmap = dynamicItem != null && dynamicItem.dynamicImage.containsKey(sprite.imageKey)
                    ? dynamicItem.dynamicImage.get(sprite.imageKey) : item.images.get(sprite.imageKey);
            if (bitmap == null || f.alpha <= 0 || f.layout.isEmpty()) {
                continue;
            }
            int spriteSave = canvas.save();
            canvas.concat(f.transform);
            paint.setAlpha((int) (Math.min(1f, f.alpha) * 255));
            canvas.drawBitmap(bitmap, null, f.layout, paint);
            canvas.restoreToCount(spriteSave);
        }
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            stopAnimation();
        }
    }
}
