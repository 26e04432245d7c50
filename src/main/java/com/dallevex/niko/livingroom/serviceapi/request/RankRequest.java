/*
 * Builds ranking parameters. roomId and anchorId come from setters, while userId and udbUserId are
 * read from the UserMgr singleton each time toMap runs, so the map reflects whoever is signed in
 * at that moment.
 */
package com.dallevex.niko.livingroom.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;
import huya.com.libcommon.udb.UserMgr;

import java.util.HashMap;
import java.util.Map;

public class RankRequest extends BaseRequest{
    /**
     * Package-private fields default to 0 when their setters are not called.
     */
    long roomId;
    long anchorId;

    /**
     * Reassigned to a new map on every toMap call; being protected, it stays reachable from
     * subclasses and the package after toMap returns.
     */
    protected Map<String, Object> params;
    @Override
    public Map<String, Object> toMap() {
        params = new HashMap<>();

        params.put("roomId", roomId);
        params.put("userId", UserMgr.getInstance().getUserId());
        params.put("udbUserId", UserMgr.getInstance().getUserUdbId());
        params.put("anchorId", anchorId);

        return params;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
