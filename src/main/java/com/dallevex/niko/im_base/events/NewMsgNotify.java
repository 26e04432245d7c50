package com.dallevex.niko.im_base.events;

import com.dallevex.niko.im_base.api.IImModel.MsgSession;

import java.util.List;

/**
 * 拉取到新消息后发出，带有变化的会话，以及其中是否有关闭了提醒的会话
 */
public class NewMsgNotify {
    public final List<MsgSession> msgSessions;
    public final boolean isAnyNotifyOff;

    public NewMsgNotify(List<MsgSession> msgSessions, boolean isAnyNotifyOff) {
        this.msgSessions = msgSessions;
        this.isAnyNotifyOff = isAnyNotifyOff;
    }
}
