/*
 * Carries one recommendation payload: a recommended-column object and the list of live rooms that
 * belong with it. Gson fills both fields from the JSON keys given in the annotations, and callers
 * then read them through the getters.
 */
package com.dallevex.niko.homepage.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendDataBean implements Serializable {
    private static final long serialVersionUID = -7683436557881146412L;

    /**
     * The JSON key differs from the field name, so the field can be renamed freely but editing
     * this string breaks parsing of that object.
     */
    @SerializedName("recommendColumnEntity")
    private RecommendColumnBean recommendedPosition;

    @SerializedName("liveRoomViewList")
    private List<RoomBean> liveRoomViewList;


    public RecommendColumnBean getRecommendedPosition() {
        return recommendedPosition;
    }

    public void setRecommendedPosition(RecommendColumnBean recommendedPosition) {
        this.recommendedPosition = recommendedPosition;
    }

    public List<RoomBean> getLiveRoomViewList() {
        return liveRoomViewList;
    }

    public void setLiveRoomViewList(List<RoomBean> liveRoomViewList) {
        this.liveRoomViewList = liveRoomViewList;
    }
}
