package com.dallevex.niko.broadcast.activity.audio;

import com.duowan.Show.RoomListUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers which viewers the anchor invited to the mic and when, so that a viewer is not invited
 * again while the invitation is still open on their side.
 */
public class AudioRoomInviteHelper {

    /**
     * How long an invitation blocks the next one; a little longer than the viewer's invitation
     * banner stays up.
     */
    static final long INVITE_CD_MILLIS = 15 * 1000L;

    private static final AudioRoomInviteHelper sInstance = new AudioRoomInviteHelper();

    /** Viewer uid to the time the invitation was sent. */
    private final Map<Long, Long> mInviteTimes = new HashMap<>();

    public static AudioRoomInviteHelper instance() {
        return sInstance;
    }

    public synchronized void put(RoomListUserInfo user) {
        mInviteTimes.put(user.lUserId, System.currentTimeMillis());
    }

    public synchronized boolean isInCD(RoomListUserInfo user) {
        Long time = mInviteTimes.get(user.lUserId);
        if (time == null) {
            return false;
        }
        if (System.currentTimeMillis() - time < INVITE_CD_MILLIS) {
            return true;
        }
        mInviteTimes.remove(user.lUserId);
        return false;
    }

    public synchronized void clear() {
        mInviteTimes.clear();
    }
}
