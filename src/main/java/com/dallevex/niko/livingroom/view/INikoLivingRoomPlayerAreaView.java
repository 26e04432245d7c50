/*
 * Callbacks for the player area. They carry room mic info, an overflowing recommended mic list, an
 * invitation answer, push info, and a level after an up-mic request.
 */
package com.dallevex.niko.livingroom.view;

import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.Show.RecommerMCUserInfo;

import java.util.ArrayList;

/**
 * description : 播放器区域的相关处理
 */
public interface INikoLivingRoomPlayerAreaView {

    void onGetRoomMicInfoSuccess(GetRoomMcInfoRsp data);

    void onMicListOverflow(ArrayList<RecommerMCUserInfo> setData);

    void onAgreeInvitation(boolean isLink);

    void onGetMyPushInfoSuccess(GetRoomPushUrlRsp data);

    void onRequestUpMicSuccess(int level);
}
