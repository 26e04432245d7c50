/*
 * Serializable pair of a NikoRoomColumnBean and its live rooms, mapped by Gson from the JSON keys
 * "column" and "room_list".
 */
package com.dallevex.niko.homepage.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NikoRoomModuleDataBean implements Serializable{
    private static final long serialVersionUID = -7683436557881146412L;
    @SerializedName("column")
    private NikoRoomColumnBean roomColumn;
    @SerializedName("room_list")
    private List<NikoLiveRoomBean> liveRoomViewList;

    public NikoRoomColumnBean getNikoRoomColumn() {
        return roomColumn;
    }

    public void setRoomColumn(NikoRoomColumnBean roomColumn) {
        this.roomColumn = roomColumn;
    }

    /**
     * When room_list was absent or set to null, this creates and stores an empty list, so the
     * getter always returns a non-null list that callers can add to; a later
     * setLiveRoomViewList(null) is undone on the next read.
     */
    public List<NikoLiveRoomBean> getLiveRoomViewList() {
        if (liveRoomViewList == null) {
            liveRoomViewList = new ArrayList<>();
        }
        return liveRoomViewList;
    }

    public void setLiveRoomViewList(List<NikoLiveRoomBean> liveRoomViewList) {
        this.liveRoomViewList = liveRoomViewList;
    }
}
