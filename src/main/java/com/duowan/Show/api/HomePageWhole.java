/*
 * Declares whole-home-page calls for the publicui servant: getHomePageWhole takes the plain
 * RecommendModuleReq, while the two paged calls take RecommendModulePageReq. Each sends its
 * request under tReq and reads its reply class from tRsp.
 */
package com.duowan.Show.api;

import com.duowan.Show.HomePageWholeMomentPageRsp;
import com.duowan.Show.HomePageWholeRsp;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommendModuleReq;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(WupProtocol.class)
@WupServant("publicui")
public interface HomePageWhole {
    @WupRsp(keys = "tRsp", classes = HomePageWholeRsp.class)
    Observable<HomePageWholeRsp> getHomePageWhole(@WupReq("tReq") RecommendModuleReq req);

    /**
     * Replies with LiveRoomPageRsp, the same type HomePageHotLive.getHomePageHotLivePageTars
     * returns for the same request type.
     */
    @WupRsp(keys = "tRsp", classes = LiveRoomPageRsp.class)
    Observable<LiveRoomPageRsp> getHotLivePage(@WupReq("tReq") RecommendModulePageReq req);

    @WupRsp(keys = "tRsp", classes = HomePageWholeMomentPageRsp.class)
    Observable<HomePageWholeMomentPageRsp> getHomePageWholeMomentPage(@WupReq("tReq") RecommendModulePageReq req);
}
