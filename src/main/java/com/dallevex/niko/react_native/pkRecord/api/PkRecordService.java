/*
 * Static wrappers over four RPC calls made through RetrofitManager. Each wrapper builds a request
 * object, stamps it with the caller identity from UdbUtil.createRequestUserId() and copies its
 * arguments into the request. It then returns the Observable from the matching method of the
 * private API interface. All four methods post to the same URL and are told apart by the function
 * name in their UdbParam annotation, under the liveui server and the NIMO_TAF module.
 */
package com.dallevex.niko.react_native.pkRecord.api;

import com.duowan.Show.GetMvpListReq;
import com.duowan.Show.GetMvpListRsp;
import com.duowan.Show.GetPkResultListReq;
import com.duowan.Show.GetPkResultListRsp;
import com.duowan.Show.GetPkWeekRankReq;
import com.duowan.Show.GetPkWeekRankRsp;
import com.duowan.Show.GetUserWeekRankInfoReq;
import com.duowan.Show.GetUserWeekRankInfoRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class PkRecordService {

    /**
     * Retrofit interface resolved through RetrofitManager.getInstance().get(API.class); each
     * method's body is the request object built by the wrappers below.
     */
    private interface API {
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "GetUserPkList", serverName = "liveui")
        @POST("https://wup.service.example")
        Observable<GetPkResultListRsp> GetUserPkList(@Body GetPkResultListReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "GetUserMvpList", serverName = "liveui")
        @POST("https://wup.service.example")
        Observable<GetMvpListRsp> GetUserMvpList(@Body GetMvpListReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "GetPkWeekRank", serverName = "liveui")
        @POST("https://wup.service.example")
        Observable<GetPkWeekRankRsp> GetPkWeekRank(@Body GetPkWeekRankReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "GetUserWeekRankInfo", serverName = "liveui")
        @POST("https://wup.service.example")
        Observable<GetUserWeekRankInfoRsp> GetUserWeekRankInfo(@Body GetUserWeekRankInfoReq request);
    }

    /**
     * uid and pos are copied into the request's lUid and iPos fields.
     */
    public static Observable<GetPkResultListRsp> GetUserPkList(long uid, int pos) {
        GetPkResultListReq req = new GetPkResultListReq();
        req.setSUser(UdbUtil.createRequestUserId());
        req.setLUid(uid);
        req.setIPos(pos);
        return RetrofitManager.getInstance().get(API.class).GetUserPkList(req);
    }

    /**
     * Same shape as GetUserPkList, but builds a GetMvpListReq for the MVP list call.
     */
    public static Observable<GetMvpListRsp> GetUserMvpList(long uid, int pos) {
        GetMvpListReq req = new GetMvpListReq();
        req.setSUser(UdbUtil.createRequestUserId());
        req.setLUid(uid);
        req.setIPos(pos);
        return RetrofitManager.getInstance().get(API.class).GetUserMvpList(req);
    }

    /**
     * Takes a type instead of a user id; type goes to iType and pos to iPos.
     */
    public static Observable<GetPkWeekRankRsp> GetPkWeekRank(int type, int pos) {
        GetPkWeekRankReq req = new GetPkWeekRankReq();
        req.setSUser(UdbUtil.createRequestUserId());
        req.setIType(type);
        req.setIPos(pos);
        return RetrofitManager.getInstance().get(API.class).GetPkWeekRank(req);
    }

    /**
     * Pairs a type with a user id rather than a position.
     */
    public static Observable<GetUserWeekRankInfoRsp> GetUserWeekRankInfo(int type, long uid) {
        GetUserWeekRankInfoReq req = new GetUserWeekRankInfoReq();
        req.setSUser(UdbUtil.createRequestUserId());
        req.setIType(type);
        req.setLUid(uid);
        return RetrofitManager.getInstance().get(API.class).GetUserWeekRankInfo(req);
    }
}
