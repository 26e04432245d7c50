/*
 * Draws dividers under the rows of an area-code list and reserves the matching space, using the
 * isKey flag of each AreaCode.Data entry. A key row gets a full-width 1dp line. A row directly
 * followed by a key row gets a 12dp band. Every other row gets a 1dp line indented by 16dp.
 * getItemOffsets and onDraw must agree on these heights, and dataList must follow the adapter's
 * order; setDataList swaps the list, and with no list the default behaviour applies.
 */
package com.dallevex.niko.usersystem.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.bean.AreaCode;

import java.util.List;

public class AreaCodeItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private List<AreaCode.Data> dataList;

    public AreaCodeItemDecoration() {
        super();
        initPaint();
    }

    public AreaCodeItemDecoration(List<AreaCode.Data> dataList) {
        super();
        initPaint();
        this.dataList = dataList;
    }

    private void initPaint(){
        mPaint = new Paint();
        mPaint.setColor(ResourceUtils.getColor(R.color.common_div_color));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dataList == null) {
            super.onDraw(c, parent, state);
            return;
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The position indexes dataList directly, so the list must match the adapter's items
            // one to one; a child being removed or changed has no position and gets no line.
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int x = parent.getPaddingLeft();
            int y = child.getBottom();
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();

            // Example list [key A, Aland, Albania, key B]: position 0 is a key, so it gets a 1dp
            // full line; position 1 is followed by a non-key, so it gets an indented 1dp line;
            // position 2 is followed by key B, so it gets a 12dp band.
            if (dataList.get(position).isKey) {
                c.drawRect(x, y, right, y + DensityUtil.dip2px(1), mPaint);
                continue;
            }

            if (position+1 < dataList.size() && dataList.get(position+1).isKey) {
                c.drawRect(x, y, right, y + DensityUtil.dip2px(12), mPaint);
            } else {
                x = x + DensityUtil.dip2px(16);
                c.drawRect(x, y, right, y + DensityUtil.dip2px(1), mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (dataList == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        int position = parent.getChildAdapterPosition(view);
        // Mirrors onDraw: 12dp of bottom space before a key row and 1dp otherwise. The last row
        // has no successor, so it gets 1dp.
        if (position + 1 < dataList.size() && dataList.get(position + 1).isKey) {
            outRect.set(0, 0, 0, DensityUtil.dip2px(12));
            return;
        }

        outRect.set(0, 0, 0, DensityUtil.dip2px(1));
    }

    public void setDataList(List<AreaCode.Data> dataList) {
        this.dataList = dataList;
    }

}
