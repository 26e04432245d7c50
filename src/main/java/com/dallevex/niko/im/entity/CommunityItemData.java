/*
 * Pairs a follow-type interaction with its IM message, and gives the base class the acting user's
 * id, or 0 when the interaction or its user is absent.
 */
package com.dallevex.niko.im.entity;

import com.duowan.Show.MsgInteractType;
import com.dallevex.niko.im_base.api.IImModel;

public class CommunityItemData extends CommunityItemInfo{
    public MsgInteractType mInteractData;

    public CommunityItemData(IImModel.MsgItem msgItem,MsgInteractType interactData){
        super(msgItem,interactData != null && interactData.tOptUser != null ? interactData.tOptUser.lUserId : 0);
        mInteractData = interactData;
    }
}
