/*
 * Sets spacing and white fills around RecyclerView items laid out by a GridLayoutManager, using
 * the Integer tag on each item view to choose the treatment. Tags 1 and 2 are grid cells: they get
 * an evenly split horizontal gap and a bottom gap, and onDraw paints over both. Tag 536870911 gets
 * a 12 dp top gap. Tag 536870912 gets a 1 dp bottom gap, and onDraw paints the left 16 dp of it.
 * getItemOffsets refreshes spanCount, and onDraw reuses it.
 */
package com.dallevex.niko.usersystem.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

public class FollowListItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Starts at 2 and is overwritten with the grid's span count on each getItemOffsets call, so
     * onDraw uses the last value seen.
     */
    private int spanCount = 2;
    private int mVerticalSpacing;
    private int mHorizontalSpacing;
    private Paint mPaint;

    public FollowListItemDecoration(int verticalSpacing, int horizontalSpacing) {
        mVerticalSpacing = verticalSpacing;
        mHorizontalSpacing = horizontalSpacing;
        mPaint = new Paint();
        mPaint.setColor(ResourceUtils.getColor(R.color.common_white));
    }

    /**
     * 根据item的tag设置偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Any layout manager other than GridLayoutManager gets the default zero offsets.
        if (layoutManager == null || !(layoutManager instanceof GridLayoutManager)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        // Untagged views get no offsets; the cast below expects an Integer tag.
        if (view.getTag() == null) {
            return;
        }

        int tagValue = (int) view.getTag();

        switch (tagValue) {

            // 网格项：按列均分水平间距
            case 1:
            case 2:
                // Each column gets a total side gap of spacing plus spacing divided by spanCount,
                // so outer edges and inner gaps match. For example, with spacing 30 and 2 spans,
                // column 0 gets left 30 and right 15, and column 1 gets left 15 and right 30,
                // which leaves 30 between the cells.
                int column = layoutParams.getSpanIndex() % spanCount;

                outRect.left = mHorizontalSpacing - column * mHorizontalSpacing / spanCount;
                outRect.right = (column + 1) * mHorizontalSpacing / spanCount;

                outRect.bottom = mVerticalSpacing;
                break;

            case 536870911:
                // An item with this tag at adapter position 1 gets no top gap.
                if (parent.getChildAdapterPosition(view) == 1) {
                    return;
                }
                outRect.top = DensityUtil.dip2px(12);
                break;
            case 536870912:
                outRect.bottom = DensityUtil.dip2px(1);
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; ++index) {

            View childView = parent.getChildAt(index);
            // The column here is the adapter position modulo spanCount, not the span index that
            // getItemOffsets reads from the layout params.
            int spanIndex = parent.getChildAdapterPosition(childView) % spanCount;

            if (childView.getTag() == null) {
                continue;
            }

            int tagValue = (int) childView.getTag();

            switch (tagValue) {

                case 1:
                case 2:
                    // The rectangle covers the cell plus the side and bottom gaps computed for
                    // that column, so the paint colour fills the gaps.
                    c.drawRect(childView.getLeft() - mHorizontalSpacing + mHorizontalSpacing * spanIndex / spanCount,
                            childView.getTop(),
                            childView.getRight() + mHorizontalSpacing * (spanIndex + 1) / spanCount,
                            childView.getBottom() + mVerticalSpacing,
                            mPaint);
                    break;

                case 536870912:
                    // Fills only the left 16 dp of the 1 dp gap below the item.
                    c.drawRect(0, childView.getBottom(), DensityUtil.dip2px(16),
                            childView.getBottom() + DensityUtil.dip2px(1), mPaint);
                    break;
            }

        }
    }
}
