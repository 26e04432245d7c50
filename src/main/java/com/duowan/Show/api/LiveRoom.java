/*
 * Declares stream and room calls for the publicui servant, each sending one request under tReq and
 * returning an RxJava Observable of the class its WupRsp reads from tRsp. The three lookups each
 * have their own Req and Rsp pair, while both start calls share one.
 */
package com.duowan.Show.api;

import com.duowan.Show.LiveLowStreamReq;
import com.duowan.Show.LiveLowStreamRsp;
import com.duowan.Show.LiveRoomInfoReq;
import com.duowan.Show.LiveRoomInfoRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.StartLiveReq;
import com.duowan.Show.StreamStatusReq;
import com.duowan.Show.StreamStatusRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(WupProtocol.class)
@WupServant(value = "publicui")
public interface LiveRoom {

    /**
     * liveLowStream
     */
    @WupRsp(keys = "tRsp", classes = LiveLowStreamRsp.class)
    Observable<LiveLowStreamRsp> liveLowStream(@WupReq("tReq") LiveLowStreamReq liveLowStreamReq);

    /**
     * liveRoomInfo
     */
    @WupRsp(keys = "tRsp", classes = LiveRoomInfoRsp.class)
    Observable<LiveRoomInfoRsp> liveRoomInfo(@WupReq("tReq") LiveRoomInfoReq liveRoomInfoReq);

    /**
     * streamStatus
     */
    @WupRsp(keys = "tRsp", classes = StreamStatusRsp.class)
    Observable<StreamStatusRsp> streamStatus(@WupReq("tReq") StreamStatusReq streamStatusReq);

    /**
     * startLive and startLiveNew below share StartLiveReq and LiveRoomRsp, so a caller can switch
     * between them without changing how it builds the request or reads the reply.
     */
    @WupRsp(keys = "tRsp", classes = LiveRoomRsp.class)
    Observable<LiveRoomRsp> startLive(@WupReq("tReq") StartLiveReq startLiveReq);

    /**
     * 新版startLive
     */
    @WupRsp(keys = "tRsp", classes = LiveRoomRsp.class)
    Observable<LiveRoomRsp> startLiveNew(@WupReq("tReq") StartLiveReq startLiveReq);
}
