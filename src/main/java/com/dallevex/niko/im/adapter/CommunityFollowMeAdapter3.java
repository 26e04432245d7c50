/*
 * Adapter for the follow-me list of CommunityItemData rows. The one listener passed in is shared
 * by every row the binder draws.
 */
package com.dallevex.niko.im.adapter;

import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.niko.im.adapter.binder.ReceiverFollowMeMessageItemBinder;
import com.dallevex.niko.im.entity.CommunityItemData;

/**
 * 谁关注了我；followClickListener 处理回关按钮
 */
public class CommunityFollowMeAdapter3 extends IMBaseAdapter<CommunityItemData> {

    public CommunityFollowMeAdapter3(DebouncingOnClickListener followClickListener) {
        register(CommunityItemData.class, new ReceiverFollowMeMessageItemBinder(followClickListener));
    }
}
