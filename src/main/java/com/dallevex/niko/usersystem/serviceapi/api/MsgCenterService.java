/*
 * Message center RPC calls: listing message sessions, fetching a session's history and marking
 * messages read. Each posts a request object to the same RPC address, set apart only by the
 * function name in its annotation.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.duowan.Nimo.MarkReadReq;
import com.duowan.Nimo.MarkReadRsp;
import com.duowan.Nimo.MsgSessionReq;
import com.duowan.Nimo.MsgSessionRsp;
import com.duowan.Nimo.SessionHistoryReq;
import com.duowan.Nimo.SessionHistoryRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MsgCenterService {
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getMsgSession")
    @POST("https://rpc.streamhub.example")
    Observable<MsgSessionRsp> getMsgSession(@Body MsgSessionReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getSesstionHistory")
    @POST("https://rpc.streamhub.example")
    Observable<SessionHistoryRsp> getSesstionHistory(@Body SessionHistoryReq req);

    /**
     * Returns a MarkReadRsp, a typed response, rather than a no-return type.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "markRead")
    @POST("https://rpc.streamhub.example")
    Observable<MarkReadRsp> markRead(@Body MarkReadReq req);
}
