package com.dallevex.niko.im_base.events;

import com.dallevex.niko.im_base.api.IImModel.MsgItem;

/**
 * 会话里提示消息的插入（isInsert 为 true）或删除
 */
public class TipMsgNotify {
    public final long loginUid;
    public final long sessionId;
    public final MsgItem msgItem;
    public final boolean isInsert;

    public TipMsgNotify(long loginUid, long sessionId, MsgItem msgItem, boolean isInsert) {
        this.loginUid = loginUid;
        this.sessionId = sessionId;
        this.msgItem = msgItem;
        this.isInsert = isInsert;
    }
}
