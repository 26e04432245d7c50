/*
 * An EventCenter typed to MsgSession that also keeps the session in its own public field.
 */
package com.dallevex.niko.usersystem.event;

import com.duowan.Nimo.MsgSession;
import com.dallevex.niko.basebiz.common.EventCenter;

/**
 * @Description 更新收到新消息的用户对象
 */
public class MsgSessionNewEvent extends EventCenter<MsgSession> {
    public MsgSession session;
}
