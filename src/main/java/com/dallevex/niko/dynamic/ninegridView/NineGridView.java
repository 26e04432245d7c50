/*
 * Creates one ImageView per picture of a NineGridViewAdapter and arranges them as a grid.
 * setAdapter rebuilds the children and starts loading the thumbnails. onMeasure then gives every
 * cell the same size, and onLayout places each child by its index, row by row. A tap on a cell
 * goes back to the adapter with that cell's index.
 */
package com.dallevex.niko.dynamic.ninegridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import huya.com.image.manager.ImageLoadManager;

import java.util.List;

/**
 * Lays out up to nine pictures: one picture alone at its own aspect ratio, four in two columns,
 * any other count in three columns.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;

    private int mGap;
    private NineGridViewAdapter mAdapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp between cells, for example 12px at density 3.
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        // Old cells are removed first, so a reused view shows only the new adapter's pictures. A
        // null adapter or list leaves the grid empty.
        removeAllViews();
        List<NineGirdImageInfo> list = adapter == null ? null : adapter.getImageInfo();
        if (list == null) {
            return;
        }
        int count = Math.min(list.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // mAdapter is read at tap time. The last argument is false while the cell has no
            // drawable yet.
            imageView.setOnClickListener(v -> mAdapter.onImageItemClick(getContext(), this, index,
                    mAdapter.getImageInfo(), ((ImageView) v).getDrawable() != null));
            addView(imageView);
        }
        loadImage();
    }

    /**
     * Loads every picture's thumbnail into its cell again.
     */
    public void loadImage() {
        if (mAdapter == null) {
            return;
        }
        List<NineGirdImageInfo> list = mAdapter.getImageInfo();
        // Bounded by both counts, because the list can be longer than the nine cells.
        for (int i = 0; i < getChildCount() && i < list.size(); i++) {
            ImageLoadManager.getInstance().with(getContext()).url(list.get(i).thumbnailUrl).into((ImageView) getChildAt(i));
        }
    }

    private int columns(int count) {
        // One picture gets one column, four get a 2 by 2 square, and any other count fills rows of
        // three. For example, five pictures give a row of three and a row of two.
        return count == 1 ? 1 : (count == 4 ? 2 : 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no cells or no room, the view takes only its padding as height.
        if (count == 0 || width <= 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getPaddingTop() + getPaddingBottom());
            return;
        }
        int columns = columns(count);
        int rows = (count + columns - 1) / columns;
        // Cells are a third of the inner width even with two columns, so four pictures leave the
        // right third empty. For example, width 300 and gap 12 give (300-24)/3 = 92.
        int cellWidth = (width - mGap * 2) / 3;
        int cellHeight = cellWidth;
        if (count == 1) {
            NineGirdImageInfo info = mAdapter.getImageInfo().get(0);
            // A single picture is two thirds wide, and its height follows the aspect ratio, capped
            // at 4/3 of its width. For example, at width 300 a 1000 by 2000 image is 200 wide and
            // 400 tall, capped to 266. Unknown sizes give a square.
            cellWidth = width * 2 / 3;
            cellHeight = info.imageWidth > 0 && info.imageHeight > 0
                    ? Math.min(cellWidth * info.imageHeight / info.imageWidth, cellWidth * 4 / 3) : cellWidth;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        int usedWidth = cellWidth * columns + mGap * (columns - 1) + getPaddingLeft() + getPaddingRight();
        int usedHeight = cellHeight * rows + mGap * (rows - 1) + getPaddingTop() + getPaddingBottom();
        // Height is used as computed and is not fitted to the height spec.
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), usedHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int columns = columns(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // All cells share one size, so each child's measured size plus the gap gives the step
            // between columns and between rows.
            int left = getPaddingLeft() + (i % columns) * (child.getMeasuredWidth() + mGap);
            int top = getPaddingTop() + (i / columns) * (child.getMeasuredHeight() + mGap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
