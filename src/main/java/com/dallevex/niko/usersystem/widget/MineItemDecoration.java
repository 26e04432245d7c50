/*
 * Spaces RecyclerView rows using the MineItemDataBean that each row view carries as its tag.
 * Content keys me_title, me_streamer_center and mine_setting get a 12 dp top gap. mine_feedback,
 * mine_score, mine_whatsapp and mine_about get a 1 dp top gap, and onDraw paints the left 16 dp of
 * that gap white. Rows without such a tag keep zero offsets and are skipped when drawing.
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
import com.dallevex.niko.usersystem.bean.MineItemDataBean;

public class MineItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint = new Paint();

    public MineItemDecoration() {
        mPaint.setColor(ResourceUtils.getColor(R.color.common_white));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so untagged, disabled or unlisted rows get no gap.
        super.getItemOffsets(outRect, view, parent, state);

        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        if (tag instanceof MineItemDataBean) {
            MineItemDataBean item = ((MineItemDataBean) tag);

            // Disabled items keep zero offsets.
            if (!item.isEnable()) {
                return;
            }
            switch (item.getContent()) {
                case "me_title":
                case "me_streamer_center":
                case "mine_setting":
                    outRect.set(0, DensityUtil.dip2px(12), 0, 0);
                    break;
                case "mine_feedback":
                case "mine_score":
                case "mine_whatsapp":
                case "mine_about":
                    outRect.set(0, DensityUtil.dip2px(1), 0, 0);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();

        for (int index = 0; index < childCount; ++index) {

            View childView = parent.getChildAt(index);
            Object tag = childView.getTag();
            if (tag == null) {
                continue;
            }

            // Unlike getItemOffsets, drawing does not check isEnable.
            if (!(tag instanceof MineItemDataBean)) {
                continue;
            }

            String contentTag = ((MineItemDataBean) tag).getContent();

            switch (contentTag) {

                case "mine_feedback":
                case "mine_score":
                case "mine_whatsapp":
                case "mine_about":
                    // 在item上方左侧画分隔线
                    c.drawRect(0, childView.getTop() - DensityUtil.dip2px(1), DensityUtil.dip2px(16),
                            childView.getTop(), mPaint);
                    break;

                default:
                    break;
            }

        }
    }
}
