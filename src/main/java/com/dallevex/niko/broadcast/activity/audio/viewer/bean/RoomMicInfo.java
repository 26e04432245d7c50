/*
 * Pairs a room's mic info with its mic waiting list, so both can travel as one value through a
 * single stream.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.bean;

import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListRsp;

public class RoomMicInfo {

    public GetRoomMcInfoRsp roomMicInfo;
    public GetRoomMcListRsp roomMicWaitingList;

    public RoomMicInfo(GetRoomMcInfoRsp roomMicInfo, GetRoomMcListRsp roomMicWaitingList){
        this.roomMicInfo = roomMicInfo;
        this.roomMicWaitingList = roomMicWaitingList;
    }
}
