/*
 * Holds the room and anchor ids of a shared live room, with a JSON round trip through toMapJson
 * and the String constructor. Both sides use the key "anchorUdbid", which is spelled differently
 * from the field.
 */
package com.dallevex.niko.im.entity;

import com.dallevex.niko.base.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NikoShareBody {

    long roomId;
    long anchorUdbId;

    public NikoShareBody(long roomId,long anchorUdbId){
        this.roomId = roomId;
        this.anchorUdbId = anchorUdbId;
    }

    /**
     * Bad JSON or a missing key sets both ids to 0. getLong also accepts the string values that
     * toMapJson writes.
     */
    public NikoShareBody(String from){
        try {
            JSONObject json = new JSONObject(from);
            this.roomId = json.getLong("roomId");
            this.anchorUdbId = json.getLong("anchorUdbid");
        } catch (JSONException e) {
            e.printStackTrace();
            this.roomId = 0;
            this.anchorUdbId = 0;
        }
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getAnchorUdbId() {
        return anchorUdbId;
    }

    public void setAnchorUdbId(long anchorUdbId) {
        this.anchorUdbId = anchorUdbId;
    }

    public String toMapJson(){

        Map<String,String> map = new HashMap<>();
        map.put("roomId",String.valueOf(roomId));
        map.put("anchorUdbid",String.valueOf(anchorUdbId));
        return GsonUtil.toJson(map);
    }
}
