/*
 * Item decoration for a vertical list that leaves an 8dp gap above adapter position 0 and a 1dp
 * gap above every other item. onDraw then paints the outer ends of the 1dp strip under most
 * visible rows with a white Paint. Only the span inset 12dp from each padded edge is left
 * unpainted, so the divider shows only there.
 */
package com.dallevex.niko.anchor_center.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

public class NikoAccountDetailItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Set once to the common white colour in the constructor and reused for every strip drawn.
     */
    private Paint mPaint = new Paint();

    public NikoAccountDetailItemDecoration() {
        mPaint.setColor(ResourceUtils.getColor(R.color.common_white));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Adapter position can be NO_POSITION (-1) for items being removed; such items fall into
        // the else branch and get the 1dp gap.
        int childAdapterPosition = parent.getChildAdapterPosition(view);

        if (childAdapterPosition == 0) {
            // The first item gets a larger 8dp top gap. No strip is drawn above it, because onDraw
            // skips position 0 and only paints below rows.
            outRect.set(0, DensityUtil.dip2px(8), 0, 0);
        } else {
            outRect.set(0, DensityUtil.dip2px(1), 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //最后两个子项不处理
        int childCount = parent.getChildCount();
        // The loop works by attached child index, not adapter position. The last two laid-out
        // children get no strip, so with two or fewer children nothing is drawn.
        for (int i = 0; i < childCount - 2; i++) {
            View child = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildAdapterPosition(child);
            // The strip sits below the child, inside the 1dp top gap that getItemOffsets reserved
            // for the next item.
            if (childAdapterPosition != 0) {//头部不画线
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Adding the bottom margin and translationY keeps the strip attached to the child
                // while it moves in item animations.
                int top = child.getBottom() + params.bottomMargin
                        + Math.round(ViewCompat.getTranslationY(child));
                int bottom = top + DensityUtil.dip2px(1);

                int paddingLeft = DensityUtil.dip2px(12);
                //分界线左右空出12
                int left = parent.getPaddingLeft() + paddingLeft;
                // Example: a 360px-wide list with no padding and 12dp = 36px gives left 36 and
                // right 324, so white covers 0–36 and 324–360 and the middle 288px stays
                // unpainted.
                int right = parent.getWidth() - parent.getPaddingRight() - paddingLeft;

                // 先画左边，从0到left
                c.drawRect(0, top, left, bottom, mPaint);

                // 再画右边，从right到RecyclerView最右
                c.drawRect(right, top, parent.getWidth(), bottom, mPaint);

            }
        }
    }
}
