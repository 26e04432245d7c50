/*
 * Pairs a comment-type interaction with its IM message, and gives the base class the acting user's
 * id, or 0 when the interaction or its user is null.
 */
package com.dallevex.niko.im.entity;

import com.duowan.Show.MsgInteractCommentType;
import com.dallevex.niko.im_base.api.IImModel;

public class CommunityItemCommentData extends CommunityItemInfo{
    public MsgInteractCommentType mInteractData;

    public CommunityItemCommentData(IImModel.MsgItem msgItem,MsgInteractCommentType interactData){
        super(msgItem,interactData != null && interactData.tOptUser != null ? interactData.tOptUser.lUserId : 0);
        mInteractData = interactData;
    }
}
