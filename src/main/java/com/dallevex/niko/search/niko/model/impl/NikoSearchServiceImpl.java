/*
 * Runs keyword searches by filling a room or anchor request with the keyword, page number and a
 * user id built at call time, then handing it to a Retrofit-backed service. The service's
 * Observable is returned as is, so threading and subscription are left to the caller.
 */
package com.dallevex.niko.search.niko.model.impl;

import com.duowan.Show.SearchForAnchorReq;
import com.duowan.Show.SearchForAnchorRsp;
import com.duowan.Show.SearchForRoomReq;
import com.duowan.Show.SearchForRoomRsp;
import com.dallevex.niko.search.niko.api.service.NikoSearchService;
import com.dallevex.niko.search.niko.model.INikoSearch;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;

import io.reactivex.Observable;

public class NikoSearchServiceImpl implements INikoSearch {
    /**
     * The service is looked up from RetrofitManager on every call rather than cached in a field.
     */
    private NikoSearchService api() {
        return RetrofitManager.getInstance().get(NikoSearchService.class);
    }

    @Override
    public Observable<SearchForRoomRsp> searchForRoom(String sKeyword, int iPage) {
        SearchForRoomReq req = new SearchForRoomReq();
        req.setSKeyword(sKeyword);
        req.setIPage(iPage);
        // Each request gets a user id created from UdbUtil at the moment the request is built.
        req.setUser(UdbUtil.createRequestUserId());
        return api().searchForRoom(req);
    }

    @Override
    public Observable<SearchForAnchorRsp> searchForAnchor(String sKeyword, int iPage) {
        SearchForAnchorReq req = new SearchForAnchorReq();
        req.setSKeyword(sKeyword);
        req.setIPage(iPage);
        req.setUser(UdbUtil.createRequestUserId());
        return api().searchForAnchor(req);
    }
}
