package com.dallevex.niko.im_base.events;

/**
 * 查询与某个用户关系的结果
 */
public class QueryRelationEvent {
    public final long loginUid;
    public final long targetUid;
    public final boolean isSuccess;
    public final int relation;

    public QueryRelationEvent(long loginUid, long targetUid, boolean isSuccess, int relation) {
        this.loginUid = loginUid;
        this.targetUid = targetUid;
        this.isSuccess = isSuccess;
        this.relation = relation;
    }
}
