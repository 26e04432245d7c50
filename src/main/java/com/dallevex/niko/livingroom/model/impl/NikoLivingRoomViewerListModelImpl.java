/*
 * Requests one page of a room's audience list and attaches the device location to the request. The
 * location lookup runs first and the network call is chained after it, so the request is sent only
 * once a location, or its fallback, is available.
 */
package com.dallevex.niko.livingroom.model.impl;

import android.content.Context;

import com.duowan.Show.GetRoomAudienceListReq;
import com.duowan.Show.GetRoomAudienceListRsp;
import com.dallevex.niko.common.location.NikoLocation;
import com.dallevex.niko.common.location.NikoLocationHelper;
import com.dallevex.niko.livingroom.model.NikoILivingRoomViewerListModel;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;

import huya.com.libcommon.http.manager.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class NikoLivingRoomViewerListModelImpl implements NikoILivingRoomViewerListModel {
    @Override
    public Observable<GetRoomAudienceListRsp> getRoomAudienceList(Context context, final long roomId, final int pageSize, final int pageIndex) {
        // A failed location lookup becomes (0, 0), so the audience list is still requested, just
        // without a real position.
        return NikoLocationHelper.getLocation()
                .onErrorReturnItem(new NikoLocation(0, 0))
                .flatMap(new Function<NikoLocation, ObservableSource<GetRoomAudienceListRsp>>() {
                    @Override
                    public ObservableSource<GetRoomAudienceListRsp> apply(NikoLocation location) throws Exception {
                        GetRoomAudienceListReq req = new GetRoomAudienceListReq();
                        req.setLRoomId(roomId);
                        req.setIPageSize(pageSize);
                        req.setIPage(pageIndex);
                        // Longitude is sent as X and latitude as Y.
                        req.setIPosX(location.longitude);
                        req.setIPosY(location.latitude);
                        // Only the network call is moved to the io scheduler. No observeOn is
                        // applied here, so callers that touch views must switch threads
                        // themselves.
                        return RetrofitManager.getInstance().get(LivingRoomService.class)
                                .getRoomAudienceList(req)
                                .subscribeOn(Schedulers.io());
                    }
                });
    }
}
