/*
 * Draws a tab strip's selection indicator as a rounded bar of fixed width, centred under the
 * selected tab and aligned to the strip's bottom edge. Each draw reads the strip view's own
 * indicatorLeft and indicatorRight fields by reflection, so the bar moves with the strip as those
 * values change. The colour, corner radius and bar size come either from the caller or from preset
 * dimensions.
 */
package com.dallevex.niko.usersystem.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;

import java.lang.reflect.Field;

public class CustomTabIndicatorDrawable extends Drawable {

    private Paint mPaint;
    private View mStripView;

    private int mCornerRadius;
    private int mIndicatorHeight;
    private int mIndicatorWidth;

    public CustomTabIndicatorDrawable(View stripView, @ColorInt int color, int cornerRadius, int indicatorWidth, int indicatorHeight){
        mStripView = stripView;

        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);

        mCornerRadius = cornerRadius;
        mIndicatorWidth = indicatorWidth;
        mIndicatorHeight = indicatorHeight;
    }

    public CustomTabIndicatorDrawable(View stripView){
        mStripView = stripView;
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#FF5364"));

        mCornerRadius = stripView.getResources().getDimensionPixelSize(R.dimen.dp2);
        mIndicatorHeight = stripView.getResources().getDimensionPixelSize(R.dimen.dp3);
        mIndicatorWidth = stripView.getResources().getDimensionPixelSize(R.dimen.dp34);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int indicatorLeft = getIntValue( "indicatorLeft");
        int indicatorRight = getIntValue( "indicatorRight");
        // Example: left 100, right 300 and width 68 give offset 66 and a bar from 166 to 234.
        // Integer division can make the bar one pixel wider, e.g. a span of 101 gives offset 16
        // and a width of 69.
        int offset = (indicatorRight - indicatorLeft - mIndicatorWidth) / 2;

        // A tab no wider than the indicator, or a failed reflective read that leaves both edges at
        // 0, gives an offset of 0 or less, so nothing is drawn.
        if (offset > 0) {
            RectF indicatorRect = new RectF(indicatorLeft + offset,
                    mStripView.getHeight() - mIndicatorHeight,
                    indicatorRight - offset,
                    mStripView.getHeight());

            canvas.drawRoundRect(indicatorRect, mCornerRadius, mCornerRadius, mPaint);
        }
    }

    private int getIntValue(String name) {
        int value = 0;
        try {
            Class<?> cls = mStripView.getClass();
            // getDeclaredField looks only at the strip view's runtime class, not its superclasses;
            // when the field is absent or not an int, the exception is printed and 0 is returned.
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            value = (int) field.get(mStripView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Alpha and colour filters are ignored; the paint colour set in the constructor is always
     * used.
     */
    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }
}
