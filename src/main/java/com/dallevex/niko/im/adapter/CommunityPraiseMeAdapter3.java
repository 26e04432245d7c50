/*
 * Adapter for the like-me list. It uses the same row data class as the comment-me list but a
 * different binder to draw it.
 */
package com.dallevex.niko.im.adapter;

import com.dallevex.niko.im.adapter.binder.ReceiverPraiseMeMessageItemBinder;
import com.dallevex.niko.im.entity.CommunityItemCommentData;

/**
 * 谁赞了我
 */
public class CommunityPraiseMeAdapter3 extends IMBaseAdapter<CommunityItemCommentData> {

    public CommunityPraiseMeAdapter3() {
        register(CommunityItemCommentData.class, new ReceiverPraiseMeMessageItemBinder());
    }
}
