package huya.com.libcommon.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given size after each item: below it in a vertical list, to its end in a
 * horizontal one (orientation as RecyclerView.VERTICAL or HORIZONTAL).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mOrientation;

    public SpaceItemDecoration(int space, int orientation) {
        mSpace = space;
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.bottom = mSpace;
        } else {
            outRect.right = mSpace;
        }
    }
}
