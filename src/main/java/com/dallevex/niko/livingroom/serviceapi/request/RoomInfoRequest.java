package com.dallevex.niko.livingroom.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of the room info query; the callers fill the fields directly. The user id stays 0 for a
 * viewer who is not logged in.
 */
public class RoomInfoRequest extends BaseRequest {

    public long mRoomId;
    public long mUserId;
    public long mAnchorId;

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        map.put("userId", mUserId);
        map.put("anchorId", mAnchorId);
        return map;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
