package com.dallevex.niko.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A grid with one text cell per item, in the order of the list; subclasses fill in the cells.
 */
public class CategoryGridView<T> extends GridLayout {

    public CategoryGridView(Context context) {
        this(context, null);
    }

    public CategoryGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the cells with one empty TextView per item.
     */
    protected void initChildren(List<T> itemList) {
        removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            TextView child = new TextView(getContext());
            child.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
            params.width = 0;
            addView(child, params);
        }
    }
}
