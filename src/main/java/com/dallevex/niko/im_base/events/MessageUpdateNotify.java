package com.dallevex.niko.im_base.events;

import com.dallevex.niko.im_base.api.IImModel.MsgItem;

import java.util.List;

/**
 * 会话收到服务端消息后发出，带有其中本地没有的新消息；syncFromPush 表示由推送触发的同步
 */
public class MessageUpdateNotify {
    public final boolean syncFromPush;
    public final long sessionId;
    public final List<MsgItem> newMessage;

    public MessageUpdateNotify(boolean syncFromPush, long sessionId, List<MsgItem> newMessage) {
        this.syncFromPush = syncFromPush;
        this.sessionId = sessionId;
        this.newMessage = newMessage;
    }
}
