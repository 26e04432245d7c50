package com.dallevex.niko.dailytask;

/**
 * A daily-task action chosen by the user, for the room screen to carry out.
 */
public class DailyTaskEvent {

    public enum Type {
        /** Send a gift. */
        GIFT,
        /** Link mic. */
        LINK_MIC,
        /** Start a cross-room session. */
        CROOSE_ROOM,
        /** Start a PK. */
        PK,
        /** The anchor claimed a task reward. */
        ANCHOR_GET_REWRAD_SUCCESS,
        /** Show the data card of the fan in {@link #getFanUdbUserId()}. */
        ANCHOR_FOLLOW_FANS_SHOW_DATACARD
    }

    public final Type eventType;

    private long fanUdbUserId;

    public DailyTaskEvent(Type eventType) {
        this.eventType = eventType;
    }

    public long getFanUdbUserId() {
        return fanUdbUserId;
    }

    public void setFanUdbUserId(long fanUdbUserId) {
        this.fanUdbUserId = fanUdbUserId;
    }
}
