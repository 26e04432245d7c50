/*
 * Event describing a switch to a room: room id, anchor id, live type and isAutoUpMic, all in
 * public mutable fields.
 */
package com.dallevex.niko.common.event;

public class NikoSwitchLivingRoomEvent {
    /**
     * Stays empty, not null, with the four-argument constructor; the five-argument one stores
     * whatever is passed, null included.
     */
    public String from = "";
    public long roomId;
    public long anchorId;
    public int liveType;
    public boolean isAutoUpMic;

    public NikoSwitchLivingRoomEvent(long roomId, long anchorId, int liveType, boolean isAutoUpMic) {
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.liveType = liveType;
        this.isAutoUpMic = isAutoUpMic;
    }

    public NikoSwitchLivingRoomEvent(long roomId, long anchorId, int liveType, boolean isAutoUpMic, String from) {
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.liveType = liveType;
        this.isAutoUpMic = isAutoUpMic;
        this.from = from;
    }
}
