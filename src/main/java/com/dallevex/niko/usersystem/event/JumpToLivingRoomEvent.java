/*
 * A mutable event that carries a room id and an anchor id. Both fields are public and are also
 * reachable through getters and setters, so listeners can read or change either value.
 */
package com.dallevex.niko.usersystem.event;

/**
 * 跳转直播间
 */

public class JumpToLivingRoomEvent {

    public long mRoomId;

    public long mAnchorId;


    public JumpToLivingRoomEvent(long roomId, long mAnchorId) {
        this.mRoomId = roomId;
        this.mAnchorId = mAnchorId;

    }

    public long getmRoomId() {
        return mRoomId;
    }

    public void setmRoomId(long mRoomId) {
        this.mRoomId = mRoomId;
    }

    public long getmAnchorId() {
        return mAnchorId;
    }

    public void setmAnchorId(long mAnchorId) {
        this.mAnchorId = mAnchorId;
    }
}
