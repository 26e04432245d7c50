/*
 * Gives each item of a RecyclerView the same fixed offsets, nothing on its left or top, so a gap
 * follows every item, the last one included.
 */
package com.dallevex.niko.homepage.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap after every item: horizontalSpace on its right, verticalSpace below it.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;

    public ItemSpacingDecoration(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Offsets are added around the item, so with horizontalSpace 8 and verticalSpace 4 each
        // item takes 8 pixels more width and 4 more height in the list.
        outRect.set(0, 0, mHorizontalSpace, mVerticalSpace);
    }
}
