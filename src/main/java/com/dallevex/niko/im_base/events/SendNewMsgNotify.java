package com.dallevex.niko.im_base.events;

import com.dallevex.niko.im_base.api.IImModel.MsgItem;

/**
 * 自己发出的消息状态变化：发送中、发送成功、发送失败
 */
public class SendNewMsgNotify {
    public final long sessionId;
    public final long loginUid;
    public final MsgItem msgItem;

    public SendNewMsgNotify(long sessionId, long loginUid, MsgItem msgItem) {
        this.sessionId = sessionId;
        this.loginUid = loginUid;
        this.msgItem = msgItem;
    }
}
