/*
 * Contract for keyword search that returns reactive streams of room and anchor responses for a
 * given page number.
 */
package com.dallevex.niko.search.niko.model;

import com.duowan.Show.SearchForAnchorRsp;
import com.duowan.Show.SearchForRoomRsp;

import io.reactivex.Observable;

public interface INikoSearch {

    Observable<SearchForRoomRsp> searchForRoom(String sKeyword, int iPage);

    Observable<SearchForAnchorRsp> searchForAnchor(String sKeyword, int iPage);
}
