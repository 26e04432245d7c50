/*
 * A plain event that records which follow/fans list tab was clicked. The IntDef annotation lets
 * lint limit mType to TYPE_FOLLOW or TYPE_FANS.
 */
package com.dallevex.niko.usersystem.event;

import androidx.annotation.IntDef;

/**
 * 关注粉丝列表页面点击事件类
 */
public class FollowListPageClickEvent {

    public static final int TYPE_FOLLOW = 0;
    public static final int TYPE_FANS = 1;

    @Type
    public int mType;

    public FollowListPageClickEvent(@Type int type) {
        this.mType = type;
    }

    @IntDef({TYPE_FOLLOW, TYPE_FANS})
    public @interface Type {
    }
}
