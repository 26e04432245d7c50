/*
 * Immutable pair of the sid and subSid values; both are final and set once by the constructor.
 */
package com.dallevex.niko.livingroom.event;

/**
 * 离开房间
 */

public class LivingOnLeaveEvent {
    public final long sid;
    public final long subSid;

    public LivingOnLeaveEvent(long sid, long subSid) {
        this.sid = sid;
        this.subSid = subSid;
    }
}
