/*
 * Declares explore-page calls for the publicui servant, with the protocol set by
 * NSApi(WupProtocol.class). Every method sends one request under the key tReq and returns an
 * RxJava Observable of the class its WupRsp reads from the key tRsp, and that class always repeats
 * the Observable's type argument. Several calls share one request type and differ only in the
 * reply class, such as areaList and areaListTars.
 */
package com.duowan.Show.api;

import com.duowan.Show.AreaListRsp;
import com.duowan.Show.ExplorerPageDataRsp;
import com.duowan.Show.ExplorerPageRsp;
import com.duowan.Show.GlobalLiveCountryListRsp;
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
@WupServant(value = "publicui")
public interface ExplorerPage {

    @WupRsp(keys = "tRsp", classes = ExplorerPageRsp.class)
    Observable<ExplorerPageRsp> areaList(@WupReq("tReq") RecommendModuleReq request);

    @WupRsp(keys = "tRsp", classes = AreaListRsp.class)
    Observable<AreaListRsp> areaListTars(@WupReq("tReq") RecommendModuleReq request);

    /**
     * Takes the paged RecommendModulePageReq, as areaListPageByCountry below does, but reads the
     * reply as LiveRoomPageRsp instead of ExplorerPageRsp.
     */
    @WupRsp(keys = "tRsp", classes = LiveRoomPageRsp.class)
    Observable<LiveRoomPageRsp> areaListPageByCountryTars(@WupReq(value = "tReq") RecommendModulePageReq request);

    @WupRsp(keys = "tRsp", classes = ExplorerPageRsp.class)
    Observable<ExplorerPageRsp> areaListPageByCountry(@WupReq("tReq")RecommendModulePageReq request);

    @WupRsp(keys="tRsp",classes = ExplorerPageRsp.class)
    Observable<ExplorerPageRsp> exploreData(@WupReq("tReq")RecommendModuleReq request);

    @WupRsp(keys="tRsp",classes = ExplorerPageRsp.class)
    Observable<ExplorerPageRsp> exploreDataV3(@WupReq("tReq")RecommendModuleReq request);

    /**
     * Uses the same request type as exploreData and exploreDataV3, but the reply is read as
     * ExplorerPageDataRsp rather than ExplorerPageRsp.
     */
    @WupRsp(keys="tRsp",classes = ExplorerPageDataRsp.class)
    Observable<ExplorerPageDataRsp> exploreDataTars(@WupReq("tReq")RecommendModuleReq req);

    @WupRsp(keys="tRsp",classes = ExplorerPageRsp.class)
    Observable<ExplorerPageRsp> globalLiveCountryList(@WupReq(value = "tReq")RecommendModuleReq request);

    @WupRsp(keys="tRsp",classes = GlobalLiveCountryListRsp.class)
    Observable<GlobalLiveCountryListRsp> globalLiveCountryListTars(@WupReq(value = "tReq")RecommendModuleReq request);
}
