/*
 * Base row for the community lists, holding the IM message, the id of the acting user, and a live
 * status that the constructor leaves null.
 */
package com.dallevex.niko.im.entity;

import com.duowan.Show.LiveMinorBatchUserStatus;
import com.dallevex.niko.im_base.api.IImModel;

public class CommunityItemInfo {
    public long mUserUdbId;
    public LiveMinorBatchUserStatus mLiveStatus;
    public IImModel.MsgItem mMsgItem;

    public CommunityItemInfo(IImModel.MsgItem item,long userUdbId){
        mMsgItem = item;
        mUserUdbId = userUdbId;
    }
}
