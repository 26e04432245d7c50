/*
 * Caps a RecyclerView's height. The constructor reads android:maxHeight from the layout, and
 * onMeasure replaces the parent's height spec with an AT_MOST spec of that size. The list then
 * takes its content's height, up to the cap.
 */
package huya.com.libcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that grows with its content up to the layout's android:maxHeight (no limit when
 * it is not set).
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
            // This is 0 when the attribute is absent, which leaves measuring unchanged.
            mMaxHeight = array.getDimensionPixelSize(0, 0);
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // The parent's own height limit is discarded here, so the cap applies even where the
            // parent asked for an exact height.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
