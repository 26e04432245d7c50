/*
 * Gives every RecyclerView item the same space on its left, right and bottom, and space on top
 * only for adapter position 0.
 */
package com.dallevex.niko.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public SpaceItemDecoration(int space) {
        super();
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;

        // Add top margin only for the first item to avoid double space between items
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            outRect.top = mSpace;
        }
    }
}
