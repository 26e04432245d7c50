/*
 * ImageSpan whose getSize stretches the line's font metrics to the drawable's height, centred on
 * the text's middle. Its draw moves the drawable to that same middle, offset by the left margin.
 */
package huya.com.libcommon.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span centred on the line's text instead of sitting on its baseline, with room left
 * and right of it.
 */
public class CenterImageSpan extends ImageSpan {

    private final int mMarginLeft;
    private final int mMarginRight;

    public CenterImageSpan(Drawable drawable) {
        this(drawable, 0, 0);
    }

    public CenterImageSpan(Drawable drawable, int marginLeft, int marginRight) {
        super(drawable);
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            int fontHeight = textMetrics.descent - textMetrics.ascent;
            int drawableHeight = rect.bottom - rect.top;
            // The text's vertical middle relative to the baseline. Example: ascent -30 and descent
            // 10 give fontHeight 40 and centerY -10, so a 24-pixel drawable sets ascent to -22 and
            // descent to 2.
            int centerY = textMetrics.ascent + fontHeight / 2;
            fm.ascent = centerY - drawableHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drawableHeight / 2;
            fm.descent = fm.bottom;
        }
        // Width is the drawable's right bound plus both margins, which equals its width when its
        // bounds start at 0.
        return mMarginLeft + rect.right + mMarginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Same centring as getSize. With baseline y 100, ascent -30 and descent 10, the middle is
        // 90, so a drawable whose bottom is 24 starts at 78 and ends at 102.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.translate(x + mMarginLeft, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
