/*
 * Declares hot-live home-page calls for the publicui servant, with no WupReq or WupRsp annotation
 * on any method. Methods take either RecommendModuleReq or the paged RecommendModulePageReq, and
 * across versions the same request type maps to different replies, such as HomePageHotLiveRsp,
 * HotLiveRsp, HomePageRsp and LiveRoomPageRsp.
 */
package com.duowan.Show.api;

import com.duowan.Show.HomePageHotLiveRsp;
import com.duowan.Show.HomePageRsp;
import com.duowan.Show.HotLiveRsp;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.RecommendContentPageRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommendModuleReq;
import com.duowan.Show.RecommmendLiveRoomPageRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(WupProtocol.class)
@WupServant("publicui")
public interface HomePageHotLive {
    /**
     * Both V2 calls are marked Deprecated; getHomePageHotLiveV4 returns the same HomePageRsp on
     * the same request type.
     */
    @Deprecated
    Observable<HomePageRsp> getHomePageHotLiveTarsV2(RecommendModuleReq req);

    @Deprecated
    Observable<RecommendContentPageRsp> getHomePageHotLivePageTarsV2(RecommendModulePageReq req);

    Observable<HomePageHotLiveRsp> getHomePageHotLive(RecommendModuleReq req);

    Observable<HomePageHotLiveRsp> getHomePageHotLiveV3(RecommendModuleReq req);

    Observable<HotLiveRsp> getHomePageHotLiveNew(RecommendModuleReq req);
    
    Observable<HomePageRsp> getHomePageHotLiveV4(RecommendModuleReq req);

    Observable<HomePageHotLiveRsp> getHomePageHotLivePage(RecommendModulePageReq req);

    Observable<HomePageHotLiveRsp> getHomePageHotLivePageV3(RecommendModulePageReq req);

    /**
     * getHomePageHotLivePageTars and getHomePageHotLivePageV4 share both the request type and the
     * LiveRoomPageRsp reply.
     */
    Observable<LiveRoomPageRsp> getHomePageHotLivePageTars(RecommendModulePageReq req);

    Observable<LiveRoomPageRsp> getHomePageHotLivePageV4(RecommendModulePageReq req);

    //新接口
    Observable<RecommmendLiveRoomPageRsp> getHomePageHotLivePageNew(RecommendModulePageReq req);

    //语音直播
    Observable<LiveRoomPageRsp> getVoiceLivePageList(RecommendModulePageReq req);

}
