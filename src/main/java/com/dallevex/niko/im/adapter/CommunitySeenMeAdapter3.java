/*
 * Adapter for the seen-me list of CommunityItemData rows, drawn by a single binder that takes no
 * click listener.
 */
package com.dallevex.niko.im.adapter;

import com.dallevex.niko.im.adapter.binder.ReceiverSeenMeMessageItemViewBinder;
import com.dallevex.niko.im.entity.CommunityItemData;

/**
 * 谁看过我
 */
public class CommunitySeenMeAdapter3 extends IMBaseAdapter<CommunityItemData> {

    public CommunitySeenMeAdapter3() {
        register(CommunityItemData.class, new ReceiverSeenMeMessageItemViewBinder());
    }
}
