/*
 * Wraps two RPC calls about the current device. Static helpers build the request objects from
 * app-wide state, hand them to the service obtained from RetrofitManager and return its
 * Observable.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.duowan.Show.LoginTypeReq;
import com.duowan.Show.LoginTypeRsp;
import com.duowan.Show.UserDeviceReq;
import com.dallevex.niko.base.utils.CommonUtil;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class UserDeviceApi {

    public interface UserDeviceService {
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "reportUserDevice")
        @POST("https://rpc.example")
        Observable<TafNoReturnRsp> reportUserDevice(@Body UserDeviceReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "queryLoginType")
        @POST("https://rpc.example")
        Observable<LoginTypeRsp> queryLoginType(@Body LoginTypeReq req);
    }

    /**
     * Reads the getUserUdbId value and the Android ID when this method is called, so an Observable
     * created before a login change still carries the old id. The login type and account come from
     * the caller unchanged.
     */
    public static Observable<TafNoReturnRsp> reportUserDevice(int iLoginType, String sLoginAccount) {
        UserDeviceReq req = new UserDeviceReq();
        req.lUdbUserId = UserMgr.getInstance().getUserUdbId();
        req.sDeviceId = CommonUtil.getAndroidId(CommonApplication.getContext());
        req.iLoginType = iLoginType;
        req.sLoginAccount = sLoginAccount;
        return RetrofitManager.getInstance().get(UserDeviceService.class).reportUserDevice(req);
    }

    /**
     * Sends only the Android ID, so the answer depends on the device alone, not on who is logged
     * in.
     */
    public static Observable<LoginTypeRsp> queryLoginType() {
        String androidId = CommonUtil.getAndroidId(CommonApplication.getContext());
        LoginTypeReq req = new LoginTypeReq();
        req.sDeviceId=(androidId);
        return RetrofitManager.getInstance().get(UserDeviceService.class).queryLoginType(req);
    }
}
