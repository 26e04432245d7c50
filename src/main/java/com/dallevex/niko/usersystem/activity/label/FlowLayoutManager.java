/*
 * Rebuilds every child on each layout pass, starting from item 0; auto measuring lets the
 * RecyclerView wrap its size around the rows that result.
 */
package com.dallevex.niko.usersystem.activity.label;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in rows, left to right, starting a new row when an item no longer fits; in single
 * line mode the items that don't fit in the first row are left out.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private boolean mIsSingleLine;

    public void setIsSingleLine(boolean isSingleLine) {
        // Only a change of mode asks for a new layout.
        if (mIsSingleLine != isSingleLine) {
            mIsSingleLine = isSingleLine;
            requestLayout();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All attached views go to scrap first, so each pass starts empty and getViewForPosition
        // can reuse them; with zero items nothing is added back.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // An item wraps only if it is not first in its row, so an item wider than the row
            // still sits alone on one. Example: with padding 10 and width 300, right is 290; items
            // 100 wide go at x 10 and 110, and a third at 210 would end at 310, so it starts the
            // next row at x 10.
            if (x + width > right && x > left) {
                if (mIsSingleLine) {
                    // The first item that does not fit is recycled and the loop stops, so later
                    // items are dropped even if they would fit.
                    recycler.recycleView(child);
                    break;
                }
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            addView(child);
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
