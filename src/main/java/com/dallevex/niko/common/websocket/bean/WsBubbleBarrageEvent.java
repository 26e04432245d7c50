/*
 * Pairs a chat message notice with a message type for a bubble barrage; the constructor sets both.
 */
package com.dallevex.niko.common.websocket.bean;

import com.duowan.Show.MessageNotice;

public class WsBubbleBarrageEvent {

    public MessageNotice messageNotice;
    public int msgType;

    public WsBubbleBarrageEvent(MessageNotice messageNotice, int msgType) {
        this.messageNotice = messageNotice;
        this.msgType = msgType;
    }
}
