package com.dallevex.niko.livingroom.widget.giftdialog;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the gift dialog's grid adapters: holds the items of one page and the selected position.
 * Subclasses bind an item of type T in getView.
 */
public abstract class AbsNikoGridViewItemAdapter<T> extends BaseAdapter {

    protected final List<T> mData = new ArrayList<>();

    /**
     * -1 while nothing is selected.
     */
    protected int mCurSelectGiftPosition = -1;

    /**
     * Replaces the items and redraws the grid; null clears it.
     */
    public void updateData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setCurSelectGiftPosition(int curSelectGiftPosition) {
        mCurSelectGiftPosition = curSelectGiftPosition;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }
}
