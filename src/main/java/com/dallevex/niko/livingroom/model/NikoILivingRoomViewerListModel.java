/*
 * Declares a paged audience list query taking a Context, an id, an offset and a limit. It returns
 * the response as an Observable.
 */
package com.dallevex.niko.livingroom.model;

import android.content.Context;

import com.duowan.Show.GetRoomAudienceListRsp;

import io.reactivex.Observable;

public interface NikoILivingRoomViewerListModel {
    Observable<GetRoomAudienceListRsp> getRoomAudienceList(Context context, long id, int offset, int limit);
}
