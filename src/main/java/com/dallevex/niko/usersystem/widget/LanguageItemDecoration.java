/*
 * Gives each list item a 1 dp bottom gap, and when there is no title it adds a 16 dp top gap to
 * the first item. onDraw paints the left part of each gap white, from x 0 to the left padding plus
 * 12 dp, except below the last attached child. mHasTitle, set in the constructor, is the only
 * switch between the two layouts of the first item.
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

public class LanguageItemDecoration extends RecyclerView.ItemDecoration {

    private boolean mHasTitle;

    private Paint mPaint = new Paint();

    public LanguageItemDecoration(boolean hasTitle) {
        mPaint.setColor(ResourceUtils.getColor(R.color.common_white));
        mHasTitle = hasTitle;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //获得position
        int position = parent.getChildAdapterPosition(view);

        //无title时第一条顶部额外留出间距
        if (position == 0 && !mHasTitle) {
            outRect.set(0, DensityUtil.dip2px(16), 0, DensityUtil.dip2px(1));
        } else {
            //其他位置的item 下边留1dp分隔
            outRect.set(0, 0, 0, DensityUtil.dip2px(1));
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int top;

        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();

        final int start = 0;
        // end is childCount - 1, so the last attached child gets no line; with no children the
        // loop does not run.
        final int end = childCount - 1;

        //最后一项下方不画
        for (int i = start; i < end; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = DensityUtil.dip2px(1);
            // The line sits just below the child's bottom margin and adds its translationY, so it
            // moves with items that are animating.
            top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + width;
            int right = parent.getWidth() + parent.getPaddingRight();

            // Replaces the full-width value above, so the drawn segment ends 12 dp past the left
            // padding.
            right = left + DensityUtil.dip2px(12);

            canvas.drawRect(0, top, right, bottom, mPaint);
        }
    }
}
