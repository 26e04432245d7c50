/*
 * Keeps one process-wide registry of HYVoiceRoom objects keyed by room id and forwards each
 * per-room call to the matching room, all under the class lock. setVoiceRoomConfig must accept a
 * config before the login, logout, mute, upload-channel and push calls will act. The volume,
 * ear-back, mic and mic-test calls only need the room to be in the map. Rooms enter through
 * loginRoom, startMicTest or checkMicTest, and leave through logoutRoom, stopMicTest or a session
 * id change, each path releasing the room first.
 */
package com.dallevex.sdk.api;

import android.annotation.SuppressLint;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field and every method but pushEncodedAudioData is static, so all callers in the process
 * share one config and one room map.
 */
public class HYVoiceRoomCreator {
    private static final String TAG = "HYSDK/" + HYVoiceRoomCreator.class.getSimpleName();

    /**
     * Placeholder with session id 0. setVoiceRoomConfig reads its session id only once
     * mHasSetConfig is true, so the placeholder is never compared.
     */
    private static HYConstant.HYVoiceRoomConfig mConfig = new HYConstant.HYVoiceRoomConfig(0);

    /**
     * Set on the first accepted config and never cleared in this class; it gates the calls that
     * need a session.
     */
    private static boolean mHasSetConfig = false;

    /**
     * Maps room id to room, using a HashMap with boxed Long keys instead of the SparseArray the
     * lint hint suggests. It has no locking of its own, so every access goes through the class
     * lock.
     */
    @SuppressLint("UseSparseArrays")
    private static Map<Long, HYVoiceRoom> mAllVoiceRooms = new HashMap<>();

    /**
     * Rejects a null config or one with a session id of 0. Example: rooms 1 and 2 are logged in
     * under session 100; a config with session 200 logs out and releases both and empties the map,
     * while session 100 again leaves them untouched. The config is then stored and sent to HYMedia
     * on every accepted call, whether or not it changed.
     */
    public synchronized static boolean setVoiceRoomConfig(HYConstant.HYVoiceRoomConfig config) {
        if (null == config || 0 == config.mSessionId) {
            YCLog.error(TAG, "HYVoiceRoomCreator setVoiceRoomConfig error, invalid config");
            return false;
        }
        // Counted before any clearing, so the success log shows how many rooms existed when the
        // call came in.
        int lastSize = mAllVoiceRooms.size();
        // Rooms made by the mic-test calls before any config exist while mHasSetConfig is false,
        // so the first config keeps them.
        if (lastSize > 0 && mHasSetConfig && mConfig.mSessionId != config.mSessionId) {
            YCLog.error(TAG, "HYVoiceRoomCreator mSessionId change, logout all rooms first");
            // The map is cleared after the loop because removing entries while iterating its
            // values would throw ConcurrentModificationException.
            for (HYVoiceRoom room : mAllVoiceRooms.values()) {
                room.logout();
                room.release();
            }
            mAllVoiceRooms.clear();
        }
        mHasSetConfig = true;
        mConfig = config;
        YCMediaRequest.YCMethodRequest req = new YCMediaRequest.YCSetVoiceRoomConfig(config);
        HYMedia.getInstance().requestMethod(req);
        YCLog.info(TAG, "HYVoiceRoomCreator setVoiceRoomConfig success, config = " + config.toString() + ", lastSize = " + lastSize);
        return true;
    }

    /**
     * Needs a prior config and an unused id, so a second login for the same id is refused instead
     * of replacing the live room. The room is created and asked to log in, and only then
     * registered; true means the request was handed to the room.
     */
    public synchronized static boolean loginRoom(long roomId, IHYVoiceRoomListener listener, HYConstant.HYVoiceRoomLoginConfig config) {
        if (!mHasSetConfig) {
            YCLog.error(TAG, "HYVoiceRoomCreator joinRoom fail, roomId = " + roomId + ", because HYVoiceRoomCreator has not setConfig");
            return false;
        }
        if (mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator joinRoom fail, because roomId = " + roomId + " has exist, not request again");
            return false;
        }
        HYVoiceRoom room = HYVoiceRoom.create(roomId);
        // Login runs before put, so if it throws, the map never holds the half-built room.
        room.login(config, listener);
        mAllVoiceRooms.put(roomId, room);
        YCLog.info(TAG, "HYVoiceRoomCreator joinRoom success, roomId = " + roomId + ", config =  " + config + ", total room number = " + mAllVoiceRooms.size());
        return true;
    }

    /**
     * Logout, then release, then removal. Because removal comes last, a throw from logout or
     * release leaves the room registered, and the call can be repeated.
     */
    public synchronized static boolean logoutRoom(long roomId) {
        if (!mHasSetConfig) {
            YCLog.error(TAG, "HYVoiceRoomCreator logoutRoom fail, roomId = " + roomId + ", because HYVoiceRoomCreator has not setConfig");
            return false;
        }
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator removeRoom fail, roomId = " + roomId + " has not exist, not need to remove");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        room.logout();
        room.release();
        mAllVoiceRooms.remove(roomId);
        YCLog.info(TAG, "HYVoiceRoomCreator removeRoom success, roomId = " + roomId + ", total room number = " + mAllVoiceRooms.size());
        return true;
    }

    /**
     * Both uid and sessionId go to the room to pick the user. The result reports only that the
     * room exists, not the room's own outcome.
     */
    public synchronized static boolean muteSpecificUser(long roomId, long uid, long sessionId,  boolean mute) {
        if (!mHasSetConfig) {
            YCLog.error(TAG, "HYVoiceRoomCreator muteSpecificUser fail, roomId = " + roomId + ", because HYVoiceRoomCreator has not setConfig");
            return false;
        }
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator muteSpecificUser fail, because roomId = " + roomId + " has not exist");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        room.muteSpecificUser(uid, sessionId, mute);
        YCLog.info(TAG, "HYVoiceRoomCreator muteSpecificUser success, roomId = " + roomId + ",uid = " + uid + " ,sessionId = " + sessionId);
        return true;
    }

    /**
     * Same two gates as muteSpecificUser, applied to the whole room, with no success log.
     */
    public synchronized static boolean muteAllUsers(long roomId, boolean mute) {
        if (!mHasSetConfig) {
            YCLog.error(TAG, "HYVoiceRoomCreator muteAllUsers fail, roomId = " + roomId + ", because HYVoiceRoomCreator has not setConfig");
            return false;
        }
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator muteAllUsers fail, because roomId = " + roomId + " has not exist");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        room.muteAllUsers(mute);
        return true;
    }

    /**
     * Checks only that the room is registered, not the config, so it also reaches mic-test rooms;
     * volume is passed on unchecked.
     */
    public synchronized static boolean setSpecificUserVolume(long roomId, long uid, long sessionId, int volume) {
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator setSpecificUserVolume fail, because roomId = " + roomId + " has not exist");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        room.setSpecificUserVolume(uid, sessionId, volume);
        return true;
    }

    public synchronized static boolean setRoomVolume(long roomId, int volume) {
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator setRoomVolume fail, because roomId = " + roomId + " has not exist");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        room.setRoomVolume(volume);
        return true;
    }

    /**
     * Builds a room with the fixed id 999 and keeps it in the map as startMicTest does, so
     * stopMicTest(999) closes and releases it. While a room with that id exists, nothing is done.
     */
    public synchronized static void checkMicTest(HYConstant.HYAudioUploadChannelConfig config, IHYVoiceRoomListener listener) {
        if (mAllVoiceRooms.containsKey(999L)) {
            YCLog.error(TAG, "HYVoiceRoomCreator checkMicTest fail, because roomId = 999 has exist, not request again");
            return;
        }
        HYVoiceRoom room = HYVoiceRoom.create(999);
        // The room is registered before checkMic runs, so if that throws, stopMicTest(999) can
        // still clean up. Id 999 shares the map with ordinary rooms, so loginRoom(999) is refused
        // while the test room lives.
        mAllVoiceRooms.put(999L, room);
        room.setListener(listener);
        room.checkMic(config, listener);
        YCLog.info(TAG, "HYVoiceRoomCreator checkMicTest");
    }

    /**
     * Needs no config. The room is registered under the caller's id before the test starts, so
     * stopMicTest with the same id finds it even if the start throws. The listener reaches the
     * room twice: through setListener and as an argument.
     */
    public synchronized static boolean startMicTest(long roomId, HYConstant.HYAudioUploadChannelConfig config, IHYVoiceRoomListener listener) {
        if (mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator startMicTest fail, because roomId = " + roomId + " has exist, not request again");
            return false;
        }
        HYVoiceRoom room = HYVoiceRoom.create(roomId);
        mAllVoiceRooms.put(roomId, room);
        room.setListener(listener);
        room.startMicTest(config, listener);
        YCLog.info(TAG, "HYVoiceRoomCreator startMicTest");
        return true;
    }

    /**
     * Finds the room by id only, so it stops, releases and unregisters any registered room, not
     * just ones made by the mic-test calls.
     */
    public synchronized static boolean stopMicTest(long roomId) {
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator stopMicTest fail, roomId = " + roomId + " has not exist, not need to remove");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        room.stopMicTest();
        room.release();
        mAllVoiceRooms.remove(roomId);
        YCLog.info(TAG, "HYVoiceRoomCreator stopMicTest");
        return true;
    }

    /**
     * The ear-back calls need only a registered room; enable and volume pass through unchanged.
     */
    public synchronized static boolean enableEarBack(long roomId, boolean enable) {
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator enableEarback fail, roomId = " + roomId + " has not exist, not need to remove");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        room.enableEarBack(enable);
        return true;
    }

    public synchronized static boolean setEarBackVolume(long roomId, int volume) {
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator setEarbackVolume fail, roomId = " + roomId + " has not exist, not need to remove");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        room.setEarBackVolume(volume);
        return true;
    }

    /**
     * Sent straight to the HYMedia singleton as a process-wide setting, needing neither a config
     * nor a room.
     */
    public synchronized static void enableAutoGain(boolean enable) {
        HYMedia.getInstance().EnableAutoGainControl(enable);
    }

    /**
     * Denoise switch for the HYMedia singleton, applied the same way as auto gain.
     */
    public synchronized static void enableNoiseSuppression(boolean enable) {
        HYMedia.getInstance().SetDenoise(enable);
    }

    /**
     * The mic calls check only room presence, so they work on mic-test rooms before any config.
     */
    public synchronized static boolean openMic(long roomId, boolean open) {
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator openMic fail, because roomId = " + roomId + " has not exist");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        room.openMic(open);
        return true;
    }

    public synchronized static boolean setMicVolume(long roomId, int volume) {
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator openMic fail, because roomId = " + roomId + " has not exist");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        room.setMicVolume(volume);
        return true;
    }

    /**
     * Needs both a config and a registered room; the upload config goes to whichever room holds
     * that id.
     */
    public synchronized static boolean openAudioUploadChannel(long roomId, HYConstant.HYAudioUploadChannelConfig config) {
        if (!mHasSetConfig) {
            YCLog.error(TAG, "HYVoiceRoomCreator openAudioUploadChannel fail, roomId = " + roomId + ", because HYVoiceRoomCreator has not setConfig");
            return false;
        }
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator openAudioUploadChannel fail, because roomId = " + roomId + " has not exist");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        room.openAudioUploadChannel(config);
        YCLog.info(TAG, "HYVoiceRoomCreator openAudioUploadChannel");
        return true;
    }

    public synchronized static boolean closeAudioUploadChannel(long roomId) {
        if (!mHasSetConfig) {
            YCLog.error(TAG, "HYVoiceRoomCreator closeAudioUploadChannel fail, roomId = " + roomId + ", because HYVoiceRoomCreator has not setConfig");
            return false;
        }
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator closeAudioUploadChannel fail, because roomId = " + roomId + " has not exist");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        room.closeAudioUploadChannel();
        YCLog.info(TAG, "HYVoiceRoomCreator closeAudioUploadChannel");
        return true;
    }

    /**
     * The result comes from the room itself, so false can mean no config, an unknown id, or the
     * room declining the data.
     */
    public synchronized static boolean pushRawAudioData(long roomId, byte[] data, long timeStamp) {
        if (!mHasSetConfig) {
            YCLog.error(TAG, "HYVoiceRoomCreator pushRawAudioData fail, roomId = " + roomId + ", because HYVoiceRoomCreator has not setConfig");
            return false;
        }
        if (!mAllVoiceRooms.containsKey(roomId)) {
            YCLog.error(TAG, "HYVoiceRoomCreator pushRawAudioData fail, because roomId = " + roomId + " has not exist");
            return false;
        }
        HYVoiceRoom room = mAllVoiceRooms.get(roomId);
        return room.pushRawAudioData(data, timeStamp);
    }

    /**
     * This instance method reads the same static state, so it takes the same class lock as the
     * synchronized static methods that modify the map.
     */
    public boolean pushEncodedAudioData(long roomId, byte[] data, HYConstant.AUDIO_ENCODE_TYPE encodeType, int timeStamp) {
        synchronized (HYVoiceRoomCreator.class) {
            if (!mHasSetConfig) {
                YCLog.error(TAG, "HYVoiceRoomCreator pushEncodedAudioData fail, roomId = " + roomId + ", because HYVoiceRoomCreator has not setConfig");
                return false;
            }
            if (!mAllVoiceRooms.containsKey(roomId)) {
                YCLog.error(TAG, "HYVoiceRoomCreator pushEncodedAudioData fail, because roomId = " + roomId + " has not exist");
                return false;
            }
            HYVoiceRoom room = mAllVoiceRooms.get(roomId);
            // timeStamp is an int here but a long in pushRawAudioData, and the room's result is
            // returned as is.
            return room.pushEncodedAudioData(data, encodeType, timeStamp);
        }
    }
}
