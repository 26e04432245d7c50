/*
 * Carries one success flag; the no-argument constructor leaves isSuccess false, which reads the
 * same as a reported failure.
 */
package com.dallevex.niko.livingroom.event;

/**
 * 发送房间公屏聊天消息结果
 */

public class LivingRoomSendPublicMessageEvent {

    public boolean isSuccess;

    public LivingRoomSendPublicMessageEvent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }

    public LivingRoomSendPublicMessageEvent() {

    }
}
