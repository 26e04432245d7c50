package com.dallevex.niko.im_base.events;

/**
 * 查询某个会话的提醒设置的结果
 */
public class QueryNotifyEvent {
    public final long loginUid;
    public final long targetUid;
    public final boolean isSuccess;
    public final int notifySwitch;

    public QueryNotifyEvent(long loginUid, long targetUid, boolean isSuccess, int notifySwitch) {
        this.loginUid = loginUid;
        this.targetUid = targetUid;
        this.isSuccess = isSuccess;
        this.notifySwitch = notifySwitch;
    }
}
