/*
 * Gives the app one object for stream management requests. create builds it and runs init, and
 * each method passes its arguments on to the matching streamManagement call and returns that
 * call's result. Methods taking an ISMCallback return the base call's long. The playback lookups
 * return an SMObject.PlayBackInfo directly, and parseLiveStreamInfo returns the decoded stream
 * list.
 */
package com.dallevex.sdk.live.streamManage;

import java.util.Map;
import java.util.Vector;

/**
 * The stream management entry the app holds: an initialised streamManagement with the request
 * names the callers use.
 */
public class streamManagementClient extends streamManagement {

    /**
     * create is the path that calls init before handing out the client; a client built with new
     * has not had init called.
     */
    public static streamManagementClient create() {
        streamManagementClient client = new streamManagementClient();
        client.init();
        return client;
    }

    public long getPushConf(int pushType, String roomInfo, String streamName, long anchorUID, String extraName, int biteRate, int codecType, int streamType, int uiFlag, String extraInfo, long extraUID, int uiResolution, int iSourceType, ISMCallback callback) {
        // Arguments go to GetPushConf in the same order, biteRate included, unchanged.
        return GetPushConf(pushType, roomInfo, streamName, anchorUID, extraName, biteRate, codecType, streamType, uiFlag, extraInfo, extraUID, uiResolution, iSourceType, callback);
    }

    public long removeMediaStream(String streamName, long anchorUID, int streamType, ISMCallback callback) {
        return RemoveMediaStream(streamName, anchorUID, streamType, callback);
    }

    public long joinGroup(Vector<String> groups, ISMCallback callback) {
        return JoinGroup(groups, callback);
    }

    public long quitGroup(Vector<String> groups, ISMCallback callback) {
        return QuitGroup(groups, callback);
    }

    /**
     * All streams of the room, whatever their type.
     */
    public long getStreamInfoByRoom(String roomId, ISMCallback callback) {
        // The second argument, fixed at -1, is the only thing this method adds to a plain
        // pass-through.
        return GetLiveStreamInfoByRoom(roomId, -1, callback);
    }

    public long getUpConfirmByRoomId(String roomId, String streamName, ISMCallback callback) {
        return GetUpConfirmByRoomId(roomId, streamName, callback);
    }

    public SMObject.PlayBackInfo getLocalPlayInfo(String streamName, int lineId, int bitRate, int streamType, int codecType) {
        // The argument order differs from this method's own: lineId moves from second to last, and
        // streamType moves ahead of bitRate. A change to either signature needs both orders
        // checked.
        return GetLocalPlaybackInfo(streamName, streamType, bitRate, codecType, lineId);
    }

    public SMObject.PlayBackInfo getPreferPlaybackInfo(String roomId, int lineId, long anchorUid, int streamType, int codecType) {
        return GetPreferPlaybackInfo(roomId, lineId, anchorUid, streamType, codecType);
    }

    public SMObject.StreamInfoList parseLiveStreamInfo(byte[] data) {
        return ParseLiveStreamInfo(data);
    }
}
