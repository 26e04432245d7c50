/*
 * Puts a gap between items in the account-details list and paints over part of it. The first
 * adapter position gets a 16dp gap above it and every other item gets 1dp. Below each child not at
 * position 0, onDraw fills a white 1dp strip from the left edge across the parent's left padding
 * plus 20dp. That strip falls in the 1dp gap above the next item.
 */
package com.dallevex.niko.payment.balance.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

public class AccountDetailItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;

    public AccountDetailItemDecoration() {
        mPaint = new Paint();
        mPaint.setColor(ResourceUtils.getColor(R.color.common_white));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The first item gets 16dp of space on top; each later item gets 1dp, which leaves room
        // for the strip drawn under the item before it.
        if (position == 0) {
            outRect.set(0, DensityUtil.dip2px(16), 0, 0);
        }else{
            outRect.set(0, DensityUtil.dip2px(1), 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for(int i = 0; i < childCount; i ++){
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if(position != 0){
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The child's bottom margin and rounded translationY are added, so the strip
                // follows the child while it is shifted or animating.
                int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                int bottom = top + DensityUtil.dip2px(1);

                // With zero left padding the painted strip runs from x 0 to 20dp.
                final int left = parent.getPaddingLeft() + DensityUtil.dip2px(20);
                final int right = parent.getWidth() - parent.getPaddingRight();
                // paints only the left inset of the divider
                c.drawRect(0, top, left, bottom, mPaint);
            }
        }
    }
}
