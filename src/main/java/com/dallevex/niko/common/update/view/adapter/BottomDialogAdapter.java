/*
 * Holds its own copy of a list of strings and builds one centred 16sp TextView, 50dp high, per
 * row, drawing the row at the chosen position bold and the others normal. Neither setter refreshes
 * the list, so changes show only once the list is refreshed.
 */
package com.dallevex.niko.common.update.view.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevex.niko.base.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of a bottom sheet, one line each; the current choice is shown in bold.
 */
public class BottomDialogAdapter extends BaseAdapter {

    private final List<String> mDataList = new ArrayList<>();

    /**
     * -1 matches no position, so no row is bold until a choice is set.
     */
    private int mCurrentChoosePosition = -1;

    /**
     * Copies into the adapter's own list, so later changes to the caller's list don't show; null
     * leaves it empty.
     */
    public void setDataList(List<String> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    public void setCurrentChoosePosition(int currentChoosePosition) {
        mCurrentChoosePosition = currentChoosePosition;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public String getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A reused view keeps the gravity, size and layout it was created with, so only its text
        // and typeface are reset below.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2px(50)));
        }
        textView.setText(getItem(position));
        // Set both ways because a recycled view may still be bold from an earlier row.
        textView.setTypeface(null, position == mCurrentChoosePosition ? Typeface.BOLD : Typeface.NORMAL);
        return textView;
    }
}
