/*
 * Wraps one MsgMarkReadNotify in a public field, with no constructor logic.
 */
package com.dallevex.niko.usersystem.event;

import com.duowan.Nimo.MsgMarkReadNotify;

/**
 * @Description 更新新消息已读对象
 */
public class MsgMarkReadNotifyNewEvent {
    public MsgMarkReadNotify msgMarkReadNotify;
}
