/*
 * Callbacks for the living-room content fragment. They cover follow status and count results,
 * follow and unfollow success, room info, a quick-send gift item, and show or hide hooks for the
 * other anchor's info, PK, the link-mic button, fans gift tips and cross-room PK. Only the three
 * follow callbacks must be implemented.
 */
package com.dallevex.niko.livingroom.view;

import com.duowan.Show.PropsItem;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoLivingRoomContentView extends IBaseFragmentView {
    /**
     * 获取关注状态与数量回调
     *
     * @param countData
     */
    void onGetFollowStatusAndCountSuccess(FollowOptionResponse countData);

    /**
     * This is the show counterpart to hideOtherPartAnchorInfoView; like most methods here it
     * defaults to an empty body.
     */
    default void showOtherPartAnchorInfoView() {}


    /**
     * 隐藏另一个主播信息
     */
    default void hideOtherPartAnchorInfoView() {}

    /**
     * 显示pk
     */
    default void showPkFragment() {}

    /**
     * 隐藏pk
     */
    default void hidePkFragment() {}

    /**
     * 隐藏申请麦位按钮
     */
    default void hideLinkMicBtn() {}

    default void showLinkMicBtn() {}

    /**
     * 开始跨房pk
     */
    default void startCrossRoom() {}


    /**
     * The fans gift tips show and hide hooks do nothing unless the implementer overrides them.
     */
    default void tryShowFansGiftTips() {}


    default void tryHideFansGiftTips() {}

    default void onGetRoomInfoSuccess(RoomBean roomBean){}


    /**
     * 结束跨房pk
     */
    default void endCrossRoom() {}

    /**
     * 关注成功回调
     */
    void onFollowSuccess();

    /**
     * 取消关注成功回调
     */
    void onUnFollowSuccess();

    /**
     * 获取快捷送礼物品回调
     * @param propItem
     */
    default void onGetQuickSendGiftSuccess(PropsItem propItem){};
}
