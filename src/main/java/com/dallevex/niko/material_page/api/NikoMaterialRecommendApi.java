/*
 * Builds request objects for the material recommendation endpoints and sends each through a
 * Retrofit proxy that RetrofitManager returns. The two content-list methods fill the same
 * MaterialContentListReq from device id, language, region and login state. They differ only in
 * which interface method they call and whether the caller gets an Observable or a Single. The
 * transfer-link method wraps its two arguments directly into a PushTransferLinkLiveReq.
 */
package com.dallevex.niko.material_page.api;

import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.MaterialContentListReq;
import com.duowan.Show.MaterialContentListRsp;
import com.duowan.Show.PushTransferLinkLiveReq;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.DeviceIdUtil;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class NikoMaterialRecommendApi {

    /**
     * All three calls post to the same address, and only the UdbParam function name tells them
     * apart.
     */
    private interface API {
        @POST("https://api.service.example")
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getMaterialContentList")
        Observable<MaterialContentListRsp> getMaterialContentList(@Body MaterialContentListReq req);

        @POST("https://api.service.example")
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getMaterialContentListV2")
        Single<LiveRoomPageRsp> getMaterialContentListV2(@Body MaterialContentListReq req);

        @POST("https://api.service.example")
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getPushTransferLinkLive")
        Single<LiveRoomRsp> getPushTransferLinkLive(@Body PushTransferLinkLiveReq req);
    }

    public static Observable<MaterialContentListRsp> getMaterialContentList(long tabType) {
        MaterialContentListReq req = new MaterialContentListReq();
        req.sDeviceId = DeviceIdUtil.getDeviceId(CommonApplication.getContext());
        String finalLan = UserRegionLanguageMgr.getFinalLan();
        // Parsing comes first inside the try, so if the language string is not a decimal integer,
        // neither iLcid nor sCountryCode is set and both keep the request's defaults; the
        // exception is only printed and the request is still sent.
        try {
            req.iLcid = Integer.parseInt(finalLan);
            req.sCountryCode = UserRegionLanguageMgr.getRegionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Anonymous users send sex 0, and logged-in users send the value from their stored
        // profile.
        req.iSex = UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserInfo().sex : 0;
        req.lTabType = tabType;
        return RetrofitManager.getInstance().get(API.class).getMaterialContentList(req);
    }

    /**
     * Builds the same request as getMaterialContentList, but routes it to the V2 function and gets
     * back a single LiveRoomPageRsp.
     */
    public static Single<LiveRoomPageRsp> getMaterialContentListV2(long tabType) {
        MaterialContentListReq req = new MaterialContentListReq();
        req.sDeviceId = DeviceIdUtil.getDeviceId(CommonApplication.getContext());
        String finalLan = UserRegionLanguageMgr.getFinalLan();
        try {
            req.iLcid = Integer.parseInt(finalLan);
            req.sCountryCode = UserRegionLanguageMgr.getRegionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        req.iSex = UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserInfo().sex : 0;
        req.lTabType = tabType;
        return RetrofitManager.getInstance().get(API.class).getMaterialContentListV2(req);
    }

    public static Single<LiveRoomRsp> getPushTransferLinkLive(long tabId, String link) {
        // The request constructor takes the link first and the tab id second, the reverse of this
        // method's parameter order.
        PushTransferLinkLiveReq req = new PushTransferLinkLiveReq(link, tabId);
        return RetrofitManager.getInstance().get(API.class)
                .getPushTransferLinkLive(req);
    }
}
