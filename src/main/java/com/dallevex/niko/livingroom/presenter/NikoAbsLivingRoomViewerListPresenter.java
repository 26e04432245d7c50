/*
 * Declares the presenter contract for the room viewer list: fetch a room's audience list from a
 * context, room and user ids, an aid, a list size and a reporting flag.
 */
package com.dallevex.niko.livingroom.presenter;

import android.content.Context;

import com.dallevex.niko.livingroom.view.INikoLivingRoomViewerListView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsLivingRoomViewerListPresenter extends AbsBasePresenter<INikoLivingRoomViewerListView> {
    /**
     * 获取直播间观众列表
     * @param roomId 直播间ID
     */
    public abstract void getRoomAudienceList(Context context,long roomId, long uid,int aid,int listSize,boolean needToReport);
}
