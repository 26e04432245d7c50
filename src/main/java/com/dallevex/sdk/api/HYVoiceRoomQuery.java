/*
 * Static entry points to subscribe to, unsubscribe from and query voice-room session info by
 * string id, plus a listener setter, all serialized on the class lock.
 */
package com.dallevex.sdk.api;

import java.util.Vector;

public class HYVoiceRoomQuery {

    public static boolean subsVoiceRoomInfo(Vector<String> sessionIds) {
        synchronized (HYVoiceRoomQuery.class) {
        }
        return true;
    }

    public static boolean unSubsVoiceRoomInfo(Vector<String> sessionIds) {
        synchronized (HYVoiceRoomQuery.class) {
        }
        return true;
    }

    public static boolean getVoiceRoomInfo(String sessionId) {
        synchronized (HYVoiceRoomQuery.class) {
        }
        return true;
    }

    /**
     * Holds one session's voiceStatus and serves as the map value type in
     * IHYVoiceRoomQueryListener.
     */
    class IMSessionInfo {
        int voiceStatus;
    }

    public static synchronized void setListener(IHYVoiceRoomQueryListener listener) {

    }
}
