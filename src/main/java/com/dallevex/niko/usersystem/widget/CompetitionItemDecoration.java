/*
 * Adds sticky, dated group headers to a list whose adapter has one header item at position 0 and
 * one footer item at the end. Data index is therefore adapter position minus one, and
 * GroupCallback gives the group name for a data index. getItemOffsets reserves a 33dp gap above
 * the first row of each group and 1dp between rows in the same group. onDrawOver paints the group
 * band in that gap and always paints one for the first visible child, clamped to the top padding
 * so it sticks and pushed up by the next group. setmGroupCallback must be called before the list
 * lays out.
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

public class CompetitionItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "CompetitionItemDecoration";
    private Paint mPaint;
    private Rect mBounds;

    private int mDividerHeight;
    private int mTextPaddingLeft;
    private int mDivider;
    private int mBackgroundColor;
    private int mTextColor;
    private int mTextColorToday;
    private int mDividerColor;

    /**
     * Required before any offsets or drawing happen once the adapter has three or more items; it
     * is dereferenced without a null check.
     */
    private GroupCallback mGroupCallback;

    public void setmGroupCallback(GroupCallback mGroupCallback) {
        this.mGroupCallback = mGroupCallback;
    }

    /**
     * 判断分组逻辑，key为分组名的接口
     */
    public interface GroupCallback {
        /**
         * 获取position对应view的分组名
         */
        String getGroupName(int position);
    }

    public CompetitionItemDecoration() {
        mPaint = new Paint();
        mBounds = new Rect();
        mDividerHeight = DensityUtil.dip2px(33);
        // Holds the display width, and drawGroup draws the text at half of it, so the group name
        // is centred across the screen rather than across the RecyclerView.
        mTextPaddingLeft = DensityUtil.getDisplayWidth();
        mDivider = DensityUtil.dip2px(1);
        mBackgroundColor = ResourceUtils.getColor(R.color.competition_item_line);
        mTextColorToday = ResourceUtils.getColor(R.color.competition_item_today);
        mTextColor = ResourceUtils.getColor(R.color.competition_item_date);
        mDividerColor = ResourceUtils.getColor(R.color.competition_item_line);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (null == parent.getLayoutManager()) {
            return;
        }
        int itemCount = parent.getAdapter().getItemCount();
        // Fewer than three items cannot hold a header, at least one data row and a footer, so no
        // headers are drawn.
        if (itemCount < 3) {
            //header + 数据 + footer
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        canvas.save();
        //控制底部分组悬浮view绘制边界
        canvas.clipRect(left, parent.getPaddingTop(), right,
                parent.getHeight() - parent.getPaddingBottom());

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            // Position 1 is the first data row and always starts a group. Later rows start one
            // when their data index's group differs from the previous index; i == 0 also draws one
            // for the topmost visible row so a header always sticks at the top.
            if (position == 1) {
                drawGroup(canvas, parent, view, position - 1);
            } else if ((position > 1) && (position <= itemCount - 2)) {
                //检查前一个与当前视图分组名不同，绘制分组
                if (i == 0 || !mGroupCallback.getGroupName(position - 1).equals(
                        mGroupCallback.getGroupName(position - 2))) {
                    drawGroup(canvas, parent, view, position - 1);
                }
            }
        }

        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        if (itemCount < 3) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Example with itemCount 6 (header, data 0 to 3, footer) and groups [Today, Today, Mon,
        // Mon]: position 1 gets 33dp, position 2 gets 1dp, position 3 gets 33dp because Mon
        // differs from Today, position 4 gets 1dp, and positions 0 and 5 get nothing.
        if (position == 1) {
            outRect.set(0, mDividerHeight, 0, 0);
        } else if ((position > 1) && (position <= itemCount - 2)) {
            if (!mGroupCallback.getGroupName(position - 1)
                    .equals(mGroupCallback.getGroupName(position - 2))) {
                outRect.set(0, mDividerHeight, 0, 0);
            } else {
                outRect.set(0, mDivider, 0, 0);
            }

        } else {
            // 将第一、尾部位置视图边界距离设置为0
            outRect.set(0, 0, 0, 0);
        }

    }

    private void drawLine(Canvas canvas, RecyclerView parent, View view) {

        parent.getDecoratedBoundsWithMargins(view, mBounds);
        int index = mBounds.top + Math.round(ViewCompat.getTranslationY(view));
        int top = Math.max(index, parent.getPaddingTop());
        int bottom = top + mDivider;

        mPaint.setColor(mDividerColor);
        canvas.drawRect(mBounds.left, top, mBounds.right, bottom, mPaint);
    }

    /**
     * position is a data index, not an adapter position. mBounds is reused: first it holds the
     * child's decorated bounds for the band, and then it is overwritten with the text bounds for
     * the baseline.
     */
    private void drawGroup(Canvas canvas, RecyclerView parent, View view, int position) {

        //边界
        parent.getDecoratedBoundsWithMargins(view, mBounds);
        //根据动画进度（translationY）变化绘制
        int index = mBounds.top + Math.round(ViewCompat.getTranslationY(view));
        // Clamping to the top padding keeps the band pinned at the top while its child scrolls
        // past. Adding translationY lets the band follow item animations.
        int top = Math.max(index, parent.getPaddingTop());
        int bottom = top + mDividerHeight;

        final int itemCount = parent.getAdapter().getItemCount();
        //与后面的视图发生碰撞时，修改背景起始位置，达到推动的效果
        if (bottom > mBounds.bottom && (position + 1) < itemCount - 2) {
            String cp = mGroupCallback.getGroupName(position + 1);
            String np = mGroupCallback.getGroupName(position);
            //如果cp!=np，表示在产生进行推送动画
            if (!cp.equals(np)) {
                bottom = mBounds.bottom;
                top = bottom - mDividerHeight;
            }
        }

        mPaint.setColor(mBackgroundColor);
        canvas.drawRect(mBounds.left, top, mBounds.right, bottom, mPaint);

        String groupName = mGroupCallback.getGroupName(position);
        mPaint.getTextBounds(groupName, 0, groupName.length(), mBounds);
        mPaint.setTextSize(DensityUtil.sp2px(12));
        // The band whose name equals the localized "today" string gets the highlight text colour.
        if (ResourceUtils.getString(R.string.today).equals(groupName)) {
            mPaint.setColor(mTextColorToday);
        } else {
            mPaint.setColor(mTextColor);
        }
        mPaint.setStyle(Paint.Style.FILL);

        mPaint.setTextAlign(Paint.Align.CENTER);

        // The baseline sits the measured text height inside the band so the text is centred
        // vertically, e.g. a 90px band with 30px text gives bottom - 30.
        canvas.drawText(groupName, mTextPaddingLeft / 2,
                bottom - (mDividerHeight - mBounds.height()) / 2, mPaint);
    }

}
