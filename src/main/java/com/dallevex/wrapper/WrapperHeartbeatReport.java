/*
 * Keeps the heartbeat of the room the client is in and sends it to the monitor. Callers fill a
 * Heartbeat through its setters and install it with setHeartbeat. Each report call then reads it
 * under this object's lock and sends the elapsed time plus the heartbeat's status fields. The room
 * fields come from dimensions(). Heartbeat setters lock on the Heartbeat itself, so they can run
 * on other threads while reports go out. Until a heartbeat is set, or after null is set, report
 * sends nothing.
 */
package com.dallevex.wrapper;

import com.dallevex.sdk.live.MonitorReport;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the heartbeat of the room this client is in and reports it to the monitor.
 */
public class WrapperHeartbeatReport {
    private static final String METRIC_NAME = "wrapper.heartbeat";
    /**
     * Created when the class loads, so getInstance needs no lock.
     */
    private static final WrapperHeartbeatReport sInstance = new WrapperHeartbeatReport();

    /**
     * Guarded by this object's lock; null until setHeartbeat.
     */
    private Heartbeat mHeartbeat;

    public static WrapperHeartbeatReport getInstance() {
        return sInstance;
    }

    public synchronized void setHeartbeat(Heartbeat heartbeat) {
        mHeartbeat = heartbeat;
    }

    /**
     * Reports the current heartbeat with the time since the room was joined; nothing is reported
     * when no heartbeat is set.
     */
    public synchronized void report(long elapsedMs) {
        if (mHeartbeat == null) {
            return;
        }
        // Both arrays hold alternating names and values, for example "elapsed", "20000".
        MonitorReport.requestV2(METRIC_NAME, mHeartbeat.dimensions(), new String[]{
                "elapsed", String.valueOf(elapsedMs),
                "publish_status", String.valueOf(mHeartbeat.mPublishStatus),
                "link_video_error", String.valueOf(mHeartbeat.mLinkVideoError),
                "encode_error", String.valueOf(mHeartbeat.mEncodeErrorCode)});
    }

    public static class Heartbeat {
        /**
         * Starts as an empty string rather than null, so an unset id shows as blank.
         */
        private String mRoomId = "";
        private long mUid;
        private int mRoleType;
        private int mLiveType;
        private int mStreamType;
        private String mPeerRoomId = "";
        /**
         * Duplicates are dropped and insertion order is kept; adding 1001, 1002 and 1001 prints as
         * "[1001, 1002]".
         */
        private final Set<Long> mPeerUids = new LinkedHashSet<Long>();
        private int mPublishStatus;
        private int mLinkVideoError;
        private int mEncodeErrorCode;

        public synchronized void setRoomId(String roomId) {
            mRoomId = roomId;
        }

        public synchronized void setUid(long uid) {
            mUid = uid;
        }

        public synchronized void setRoleType(int roleType) {
            mRoleType = roleType;
        }

        public synchronized void setLiveType(int liveType) {
            mLiveType = liveType;
        }

        public synchronized void setStreamType(int streamType) {
            mStreamType = streamType;
        }

        public synchronized void setPeerRoomId(String peerRoomId) {
            mPeerRoomId = peerRoomId;
        }

        public synchronized void addPeerUid(long uid) {
            mPeerUids.add(uid);
        }

        public synchronized void delPeerUid(long uid) {
            // Removing a uid that is not present does nothing.
            mPeerUids.remove(uid);
        }

        public synchronized void setPublishStatus(int status) {
            mPublishStatus = status;
        }

        /**
         * Counts the link video errors seen since the heartbeat was made.
         */
        public synchronized void setLinkVideoError() {
            // The count is never reset by report, so each report carries the running total.
            mLinkVideoError++;
        }

        public synchronized void setEncodeErrorCode(int code) {
            mEncodeErrorCode = code;
        }

        /**
         * Synchronized so that the room fields and peer set are read as one consistent snapshot.
         */
        synchronized String[] dimensions() {
            return new String[]{
                    "room_id", mRoomId,
                    "uid", String.valueOf(mUid),
                    "role", String.valueOf(mRoleType),
                    "live_type", String.valueOf(mLiveType),
                    "stream_type", String.valueOf(mStreamType),
                    "peer_room_id", mPeerRoomId,
                    "peer_uids", mPeerUids.toString()};
        }
    }
}
