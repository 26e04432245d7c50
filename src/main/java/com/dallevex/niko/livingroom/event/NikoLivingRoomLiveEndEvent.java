/*
 * Carries one room id, set by the constructor, in a mutable public field.
 */
package com.dallevex.niko.livingroom.event;

/**
 * Description: 直播间结束直播事件
 */

public class NikoLivingRoomLiveEndEvent {

    public long roomId;

    public NikoLivingRoomLiveEndEvent(long roomId){
        this.roomId = roomId;
    }
}
