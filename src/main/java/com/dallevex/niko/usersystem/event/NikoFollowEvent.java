/*
 * An event that holds a user id and a follow state. The no-argument constructor leaves mUdbId at 0
 * and isFollow false.
 */
package com.dallevex.niko.usersystem.event;

/**
 * 关注/取消关注事件
 */

public class NikoFollowEvent {

    public long mUdbId;

    public boolean isFollow;

    public NikoFollowEvent(long udbId, boolean isFollowed) {
        this.mUdbId = udbId;
        this.isFollow = isFollowed;
    }

    public NikoFollowEvent() {

    }

}
