/*
 * Declares the view-side steps of the live-room bonus burst flow: hiding or showing the entry
 * icon, and showing the opening dialog, the burst animation, the success and failure results, and
 * a waiting dialog picked by a status value.
 */
package com.dallevex.niko.livingroom.widget.burst;

import com.duowan.Show.LiveRoomBonusPrize;
import com.duowan.Show.QueryLiveRoomBonusStatusRsp;

import huya.com.libcommon.view.base.IBaseView;

public interface INikoLivingRoomBurstView extends IBaseView {
    void dismissLivingRoomBurstIcon();
    void showLivingRoomBurstIcon(QueryLiveRoomBonusStatusRsp rsp);
    void showOpeningDialog(QueryLiveRoomBonusStatusRsp rsp);
    void showBurstAnimation(QueryLiveRoomBonusStatusRsp rsp);
    void showResultFailedDialog();
    void showResultSucceedDialog(long lLiveRoomBonusId,int iRound,LiveRoomBonusPrize prize);
    void showWaitingDialog(int status,String giftId,String ruleUrl);
}
