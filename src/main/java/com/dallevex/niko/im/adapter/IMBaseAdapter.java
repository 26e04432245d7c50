package com.dallevex.niko.im.adapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A list of T that grows page by page; subclasses register the binder for T.
 */
public class IMBaseAdapter<T> extends MultiTypeAdapter {

    private final List<T> mItems = new ArrayList<>();

    public IMBaseAdapter() {
        setItems(mItems);
    }

    @NonNull
    @Override
    public List<T> getItems() {
        return mItems;
    }

    public void addItems(List<T> items) {
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }
}
