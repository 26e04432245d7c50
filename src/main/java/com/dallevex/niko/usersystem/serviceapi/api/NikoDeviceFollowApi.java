/*
 * Wraps the doDeviceFollow RPC behind two static helpers: one builds the request from a tab id and
 * a list of anchor ids, the other sends a request the caller has prepared. Both stamp the
 * request's tId before handing it to the shared Retrofit service, which is created once when the
 * class loads.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.duowan.Show.DoDeviceFollowReq;
import com.duowan.Show.DoDeviceFollowRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class NikoDeviceFollowApi {
    private static Service sApiService = RetrofitManager.getInstance().get(NikoDeviceFollowApi.Service.class);

    public interface Service {
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "doDeviceFollow")
        @POST("https://rpc.streamhub.example")
        Observable<DoDeviceFollowRsp> doDeviceFollow(@Body DoDeviceFollowReq req);
    }

    /**
     *  获取订阅的主播列表
     *
     */
    public static Observable<DoDeviceFollowRsp> doDeviceFollow(int tabId, ArrayList<Long> lAnchorIds) {
        DoDeviceFollowReq req = new DoDeviceFollowReq();
        // tId comes from UdbUtil on every call rather than from the caller.
        req.setTId(UdbUtil.createRequestUserId());
        req.setITabId(tabId);
        req.setLAnchorIds(lAnchorIds);
        return sApiService.doDeviceFollow(req);
    }

    /**
     *  上报订阅的主播列表
     *
     */
    public static Observable<DoDeviceFollowRsp> doDeviceFollow(DoDeviceFollowReq req) {
        // Overwrites any tId the caller set on req, changing the passed object.
        req.setTId(UdbUtil.createRequestUserId());
        return sApiService.doDeviceFollow(req);
    }
}
