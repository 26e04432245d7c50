/*
 * List item of view type 4 for one room search result; the constructor rewrites the room's cover
 * field in place, replacing a JSON array with its second entry's URL.
 */
package com.dallevex.niko.search.niko.item_bean;

import com.duowan.Show.SearchForRoomData;
import com.dallevex.niko.search.niko.adapter.NikoAbsItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class NikoItemInfoRoom extends NikoAbsItem {
    public static final int TYPE = 4;
    public static final int SPAN_SIZE = 5;

    public SearchForRoomData mRoomData;



    public NikoItemInfoRoom(SearchForRoomData roomData) {
        super(TYPE);
        this.mRoomData = roomData;
        if (mRoomData != null) mRoomData.sCoverUrl = parseJson(mRoomData.sCoverUrl);

    }

    /**
     * Returns the "url" string of the element at index 1 when the input parses as a JSON array of
     * at least two elements; null, non-JSON, shorter arrays or lookup failures return the input
     * unchanged.
     */
    private String parseJson(String sCoverUrl) {
        try {
            JSONArray array = new JSONArray(sCoverUrl);
            if (array != null && array.length() > 1) {
                JSONObject jsonObject = array.getJSONObject(1);
                if (jsonObject != null)
                    sCoverUrl = jsonObject.getString("url");
            }
        } catch (Exception e){

        }
        return sCoverUrl;
    }
}
