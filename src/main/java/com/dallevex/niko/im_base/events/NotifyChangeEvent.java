package com.dallevex.niko.im_base.events;

/**
 * 某个用户的消息提醒设置有变化
 */
public class NotifyChangeEvent {
    public final long uid;
    public final int type;

    public NotifyChangeEvent(long uid, int type) {
        this.uid = uid;
        this.type = type;
    }
}
