/*
 * Declares the room content presenter contract: load follow status and count, request quick gift
 * sending, follow or unfollow an anchor, and react to cross-room, audio PK and PK status events.
 */
package com.dallevex.niko.livingroom.presenter;

import com.dallevex.niko.livingroom.view.INikoLivingRoomContentView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsLivingRoomContentPresenter extends AbsBasePresenter<INikoLivingRoomContentView> {


    public abstract void getFollowStatusAndCount(long lRoomId);

    public abstract void getQuickSendGiftReq(long uid, long lRoomId, String strUid);

    public abstract boolean followAnchor(long followId, long roomId, long userId);


    /**
     * Overload of followAnchor that also takes a source string; like the other overload, it
     * returns a boolean.
     */
    public abstract boolean followAnchor(long followId, long roomId, long userId, String source);

    public abstract void unFollowAnchor(long unfollow, long roomId);


    public abstract void onEventCrossRoomStatus();

    public abstract void onEventAudioPKStatus();

    public abstract void onEventPKStatus();

}
