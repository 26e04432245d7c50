/*
 * Carries the room search result that was clicked as an EventCenter event; the constructor stores
 * it and getRoomData returns that same object.
 */
package com.dallevex.niko.search.niko.event;

import com.duowan.Show.SearchForRoomData;
import com.dallevex.niko.basebiz.common.EventCenter;

public class NikoSearchRoomClickEvent extends EventCenter<String> {
    private SearchForRoomData mRoomData;

    public NikoSearchRoomClickEvent(SearchForRoomData roomData) {
        this.mRoomData = roomData;
    }

    public SearchForRoomData getRoomData() {
        return mRoomData;
    }
}
