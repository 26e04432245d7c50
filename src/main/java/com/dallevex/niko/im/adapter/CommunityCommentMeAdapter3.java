/*
 * Adapter for the comment-me list: its rows are CommunityItemCommentData, each drawn by the one
 * binder registered here, and pages are appended through IMBaseAdapter.
 */
package com.dallevex.niko.im.adapter;

import com.dallevex.niko.im.adapter.binder.ReceiverCommentMeMessageItemBinder;
import com.dallevex.niko.im.entity.CommunityItemCommentData;

/**
 * 谁评论了我
 */
public class CommunityCommentMeAdapter3 extends IMBaseAdapter<CommunityItemCommentData> {

    public CommunityCommentMeAdapter3() {
        register(CommunityItemCommentData.class, new ReceiverCommentMeMessageItemBinder());
    }
}
