/*
 * Replaces its span range with a fixed label. A drawable background is sized to the label text
 * plus padding, offset by the margins and centered vertically in the line. The text is drawn over
 * it in its own color and size. getSize and draw measure the label at the same text size, so the
 * reserved width matches what is drawn.
 */
package huya.com.libcommon.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BackgroundSpan extends ReplacementSpan {
    /**
     * 文字内容
     */
    private String mText;

    /**
     * 文字颜色
     */
    private int mTextColor;
    /**
     * 文字大小
     */
    private int mTextSize;

    /**
     * 背景的画笔
     */
    private Drawable mDrawable;
    /// 背景 drawable 的 padding
    private int mPaddingLeft;
    private int mPaddingRight;

    /**
     * 背景 margin
     */
    private int mMarginLeft;
    private int mMarginRight;
    /**
     * Reused on every draw, so no rectangle is allocated per call. roundOut turns it into the
     * integer Rect that Drawable.setBounds takes.
     */
    private RectF mTmpRect = new RectF();

    private Rect mTmpRectRound = new Rect();

    public BackgroundSpan(Drawable drawable, int textColor, int textSize, int paddingLeft, int paddingRight, int marginLeft, int marginRight, String text) {
        mDrawable = drawable;
        mTextColor = textColor;
        mTextSize = textSize;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
        mText = text;
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
    }

    /**
     * Uses the same padding on both sides.
     */
    public BackgroundSpan(Drawable drawable, int textColor, int textSize, int padding,
                          int marginLeft, int marginRight, String text) {
        this(drawable, textColor, textSize, padding, padding, marginLeft, marginRight, text);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        paint.setTextSize(mTextSize);
        // The span's own text range is ignored and fm is left untouched, so the line height comes
        // from the surrounding text.
        return (int) paint.measureText(mText) + mPaddingLeft + mPaddingRight + mMarginLeft + mMarginRight;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        // These calls change the paint object that was passed in.
        paint.setTextSize(mTextSize);
        paint.setAntiAlias(true);
        paint.clearShadowLayer();

        /// 垂直居中
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With line top 0, bottom 60 and font height 40, diff is 10, so the background spans 10 to
        // 50. With font height 80, diff is -10 and the clamps keep the background within 0 to 60.
        int diff = (bottom - top - (fm.bottom - fm.top)) / 2;
        mTmpRect.left = (int) x + mMarginLeft;
        mTmpRect.top = Math.max(top, top + diff + 0);
        mTmpRect.bottom = Math.min(bottom, bottom - diff);
        mTmpRect.right = mTmpRect.left + (int) paint.measureText(mText) + mPaddingLeft + mPaddingRight;
        mTmpRect.roundOut(mTmpRectRound);
        mDrawable.setBounds(mTmpRectRound);
        mDrawable.draw(canvas);
        paint.setColor(mTextColor);
        /// 这里需要根据 top 和 bottom 调整文字的位置
        /// top - fm.top 的值是 baseline, 然后 + diff 就是居中之后的 baseline
        /// 如果 diff < 0, 说明文字太大了
        canvas.drawText(mText, x + mPaddingLeft + mMarginLeft, mTmpRectRound.top - fm.top + (diff < 0 ? diff : 0), paint);
    }
}
