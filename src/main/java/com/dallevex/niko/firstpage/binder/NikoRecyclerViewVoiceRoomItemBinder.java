/*
 * RecyclerViewItemBinder typed for voice-room beans. Its only constructor needs both an item
 * decoration and a child attach-state listener, which it forwards unchanged to the base.
 */
package com.dallevex.niko.firstpage.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.common.binder.RecyclerViewItemBinder;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemVoiceRoomBinderBean;

public class NikoRecyclerViewVoiceRoomItemBinder extends RecyclerViewItemBinder<NikoRecyclerViewItemVoiceRoomBinderBean> {

    public NikoRecyclerViewVoiceRoomItemBinder(RecyclerView.ItemDecoration decoration, RecyclerView.OnChildAttachStateChangeListener listener) {
        super(decoration, listener);
    }

}
