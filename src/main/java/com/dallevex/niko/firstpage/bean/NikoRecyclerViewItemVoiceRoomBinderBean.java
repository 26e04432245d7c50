/*
 * Wraps a mixed object list as a NikoItemList, without a recycled-view pool.
 */
package com.dallevex.niko.firstpage.bean;

import com.dallevex.niko.common.binder.NikoItemList;

import java.util.List;

public class NikoRecyclerViewItemVoiceRoomBinderBean extends NikoItemList<Object> {
    public NikoRecyclerViewItemVoiceRoomBinderBean(List<Object> items) {
        super(items);
    }
}
