package com.dallevex.sdk.voiceRoom;

import com.dallevex.sdk.live.MediaEvent;

import java.util.Vector;

/**
 * Callbacks for a voice room's download side. Each one carries the room id, so one listener can
 * serve several rooms.
 */
public interface IHYVoiceRoomDownloadStreamListener {

    /**************************************************************************************
     *
     *
     *
     *
     * 接口回调
     *
     *
     *
     *
     **************************************************************************************/

    /**
     * 登录状态
     *
     * @param status 状态
     */
    void onLoginStatus(long roomId, int status);

    /**
     * 用户进出房间变化
     *
     * @param isJoin   true 加入 ，false 出去
     * @param userInfo 信息
     */
    void onUserChange(long roomId, boolean isJoin, Vector<MediaEvent.RoomUserInfo> userInfo);

    /**
     * 自己被踢回调
     *
     * @param errCode    踢出码
     * @param errMessage 踢出信息
     */
    void onKickByServer(long roomId, long errCode, String errMessage);
}
