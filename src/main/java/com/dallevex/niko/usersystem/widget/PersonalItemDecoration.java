/*
 * Adds vertical gaps between list rows and paints a short white strip at the left of each
 * one-pixel-high gap. getItemOffsets reserves the space for each adapter position, and onDraw then
 * paints into the gap below each attached child, so the two methods must agree on which positions
 * get the thin gap.
 */
package com.dallevex.niko.usersystem.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

public class PersonalItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;

    public PersonalItemDecoration() {
        mPaint = new Paint();
        mPaint.setColor(ResourceUtils.getColor(R.color.common_white));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adapter position 0 gets 16dp above and 1dp below, and positions 4 and 5 get a 20dp gap
        // below. Other positions get 1dp below unless the position equals the number of attached
        // children: with 8 children attached, position 8 keeps no offset.
        int position = parent.getChildAdapterPosition(view);
        if (0 == position) {
            outRect.set(0, DensityUtil.dip2px(16), 0, DensityUtil.dip2px(1));
        } else if(4 == position || 5 == position) {
            outRect.set(0, 0, 0, DensityUtil.dip2px(20));
        } else if (position != parent.getChildCount()) {
            outRect.set(0, 0, 0, DensityUtil.dip2px(1));
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != 4 && position != 5 && position != count - 1) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int height = DensityUtil.dip2px(1);
                int left = parent.getPaddingLeft() + DensityUtil.dip2px(12);
                // The strip starts at the child's visual bottom, so margins and any running
                // translation move it with the row.
                int bottom = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                int right = parent.getWidth() - parent.getPaddingRight();
                // Only the span from x 0 to the left padding plus 12dp is painted white.
                c.drawRect(0, bottom, left, bottom + height, mPaint);
            }
        }
    }

}
