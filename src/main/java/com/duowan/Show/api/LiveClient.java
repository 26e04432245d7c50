/*
 * Declares live-setup lookups for the publicui servant covering tags, languages, rooms and
 * countries. Each sends one request under tReq and returns an RxJava Observable of the class read
 * from tRsp.
 */
package com.duowan.Show.api;

import com.duowan.Show.CommonReq;
import com.duowan.Show.CountryCodeReq;
import com.duowan.Show.LangListResp;
import com.duowan.Show.LiveRoomReq;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.StartLiveTagListReq;
import com.duowan.Show.StartLiveTagListRsp;
import com.duowan.Show.WorldLangRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(WupProtocol.class)
@WupServant("publicui")
public interface LiveClient {

    /**
     * 主播开播时，获取标签列表
     */
    @WupRsp(keys = "tRsp", classes = StartLiveTagListRsp.class)
    Observable<StartLiveTagListRsp> liveTagList(@WupReq("tReq") StartLiveTagListReq request);

    /**
     * Takes the generic CommonReq rather than a call-specific request type.
     */
    @WupRsp(keys = "tRsp", classes = LangListResp.class)
    Observable<LangListResp> liveLangList(@WupReq("tReq") CommonReq request);

    /**
     * Sends a LiveRoomReq and replies with LiveRoomRsp, the same reply type that
     * LiveRoom.startLive returns.
     */
    @WupRsp(keys = "tRsp", classes = LiveRoomRsp.class)
    Observable<LiveRoomRsp> getByAnchorId(@WupReq("tReq") LiveRoomReq request);

    /**
     * The reply is read as WorldLangRsp, although the request is a CountryCodeReq.
     */
    @WupRsp(keys="tRsp",classes = WorldLangRsp.class)
    Observable<WorldLangRsp>getCountryByCode(@WupReq("tReq")CountryCodeReq request);
}
