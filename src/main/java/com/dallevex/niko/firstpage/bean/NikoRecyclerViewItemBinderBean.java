/*
 * Wraps a mixed object list as a NikoItemList. It can optionally pass the base class a SparseArray
 * of recycled view lists keyed by int.
 */
package com.dallevex.niko.firstpage.bean;

import android.util.SparseArray;
import android.view.View;

import com.dallevex.niko.common.binder.NikoItemList;

import java.util.LinkedList;
import java.util.List;

public class NikoRecyclerViewItemBinderBean extends NikoItemList<Object> {

    public NikoRecyclerViewItemBinderBean(List<Object> items) {
        super(items);
    }

    public NikoRecyclerViewItemBinderBean(List<Object> items, SparseArray<LinkedList<View>> recycledViewSparseArray) {
        super(items, recycledViewSparseArray);
    }

}
