/*
 * RecyclerViewItemBinder typed for NikoRecyclerViewItemBinderBean items. Its three constructors
 * forward an optional item decoration and child attach-state listener unchanged to the base.
 */
package com.dallevex.niko.firstpage.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.common.binder.RecyclerViewItemBinder;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;

public class NikoRecyclerViewItemBinder extends RecyclerViewItemBinder<NikoRecyclerViewItemBinderBean> {

    /**
     * Passes neither a decoration nor a listener to the base.
     */
    public NikoRecyclerViewItemBinder() {

    }

    public NikoRecyclerViewItemBinder(RecyclerView.ItemDecoration decoration) {
        super(decoration);
    }

    public NikoRecyclerViewItemBinder(RecyclerView.ItemDecoration decoration, RecyclerView.OnChildAttachStateChangeListener listener) {
        super(decoration, listener);
    }
}
