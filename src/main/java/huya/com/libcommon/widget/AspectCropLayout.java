/*
 * Sizes its single child to the smallest box of the given width-to-height aspect that covers the
 * layout in both directions. It then offsets the child by gravity, so the overflow falls outside
 * the layout's edges. onMeasure and onLayout compute the same covering box, onMeasure from the
 * measure specs and onLayout from the final bounds. With any other child count, no child is
 * measured or placed.
 */
package huya.com.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AspectCropLayout extends ViewGroup {
    private float mAspect = 1.0f;
    private int mGravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

    public AspectCropLayout(@NonNull Context context) {
        this(context, null);
    }

    public AspectCropLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectCropLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspect(float aspect) {
        mAspect = aspect;
        requestLayout();
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With a 100x100 spec and aspect 2, width = max(100, 200) = 200 and height = max(100, 50)
        // = 100, so the child is 200x100. The + 0.5f rounds to the nearest pixel.
        int width = Math.max(widthSize, (int) (heightSize * mAspect + 0.5f));
        int height = Math.max(heightSize, (int) (widthSize / mAspect + 0.5f));
        if (getChildCount() == 1) {
            View child = getChildAt(0);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    , MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

        // Sizes the layout itself from the incoming specs, not from the child, so the child may be
        // larger than the layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 1) {
            View child = getChildAt(0);
            int width = r - l;
            int height = b - t;
            int cropWidth = Math.max(width, (int) (height * mAspect + 0.5f));
            int cropHeight = Math.max(height, (int) (width / mAspect + 0.5f));
            // For a 200-wide box in a 100-wide layout, the default right gravity gives left = 100
            // - 200 = -100, which shows the child's right half. Centering would give -50.
            int left = getValue(width, cropWidth, mGravity & Gravity.HORIZONTAL_GRAVITY_MASK);
            int top = getValue(height, cropHeight, mGravity & Gravity.VERTICAL_GRAVITY_MASK);
            child.layout(left, top
                    , left + cropWidth, top + cropHeight);
        }
    }

    /**
     * Serves both axes: TOP shares the start branch and BOTTOM the end branch. Anything else, such
     * as CENTER_VERTICAL or no gravity, centers.
     */
    private int getValue(int width, int cropWidth, int horizontalGravity) {
        switch (horizontalGravity) {
            case Gravity.LEFT:
            case Gravity.START:
            case Gravity.TOP:
                return 0;
            case Gravity.RIGHT:
            case Gravity.END:
            case Gravity.BOTTOM:
                return width - cropWidth;
            default:
                return (width - cropWidth) / 2;
        }
    }
}
