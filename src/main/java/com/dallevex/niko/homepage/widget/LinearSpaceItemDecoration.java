package com.dallevex.niko.homepage.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a linear list: an edge before the first item, a space between items, an edge after
 * the last; across the list, a space on either side.
 */
public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mStartSpace;
    private final int mTopSpace;
    private final int mEndSpace;
    private final int mBottomSpace;
    private final int mSpace;

    /**
     * @param startSpace before the first item
     * @param endSpace   after the last item
     * @param space      between two items
     */
    public LinearSpaceItemDecoration(int startSpace, int endSpace, int space) {
        this(startSpace, 0, endSpace, 0, space);
    }

    public LinearSpaceItemDecoration(int startSpace, int topSpace, int endSpace, int bottomSpace, int space) {
        mStartSpace = startSpace;
        mTopSpace = topSpace;
        mEndSpace = endSpace;
        mBottomSpace = bottomSpace;
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int before = position == 0 ? mStartSpace : mSpace;
        int after = position == count - 1 ? mEndSpace : 0;
        boolean vertical = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            // Across a vertical list the top and bottom spaces fall on the left and right.
            outRect.set(mTopSpace, before, mBottomSpace, after);
        } else {
            outRect.set(before, mTopSpace, after, mBottomSpace);
        }
    }
}
