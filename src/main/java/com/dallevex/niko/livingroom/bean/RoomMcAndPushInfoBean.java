/*
 * Pairs a room's mic info response with its mic waiting-list response so both travel as one
 * object. The constructor does not check either for null.
 */
package com.dallevex.niko.livingroom.bean;

import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListRsp;

public class RoomMcAndPushInfoBean {
    public GetRoomMcInfoRsp roomMicInfo;
    public GetRoomMcListRsp roomMicWaitingList;

    public RoomMcAndPushInfoBean(GetRoomMcInfoRsp roomMicInfo, GetRoomMcListRsp roomMicWaitingList) {
        this.roomMicInfo = roomMicInfo;
        this.roomMicWaitingList = roomMicWaitingList;
    }
}
