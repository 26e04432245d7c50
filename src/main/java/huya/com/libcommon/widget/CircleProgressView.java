/*
 * Custom view that draws a faint full ring and, over it, a white arc that starts at the top and
 * sweeps the clamped progress times 360 degrees.
 */
package huya.com.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress, 0 to 1.
 */
public class CircleProgressView extends View {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both strokes are 3dp, converted to pixels with the screen density.
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(strokeWidth);
        mBackgroundPaint.setColor(0x33FFFFFF);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.WHITE);
    }

    /** Clamped to 0 to 1. */
    public void setProgress(float progress) {
        // Values outside the range are clamped, for example 1.5 to 1 and -0.2 to 0, and then the
        // view redraws.
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width inside the padding, because a stroke is
        // centred on its path and would otherwise be clipped at the view's edges.
        float inset = mProgressPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(mOval, 0, 360, false, mBackgroundPaint);
        // 0 degrees is three o'clock, so -90 is the top; progress 0.25 sweeps 90 degrees to the
        // right side, and the round cap extends both ends slightly.
        canvas.drawArc(mOval, -90, 360 * mProgress, false, mProgressPaint);
    }
}
