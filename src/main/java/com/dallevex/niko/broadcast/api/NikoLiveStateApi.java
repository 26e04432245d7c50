/*
 * Exposes two user live-status queries, one for a single uid and one for a batch, through a shared
 * instance. getInstance passes a null parameter to the Singleton helper, whose newInstance
 * override calls the private constructor. Each query wraps its argument in a request object and
 * calls the Retrofit Service proxy held in sApiService. It then composes
 * RxThreadComposeUtil.applySchedulers onto the result.
 */
package com.dallevex.niko.broadcast.api;

import com.duowan.Show.LiveMinorBatchUser;
import com.duowan.Show.LiveMinorBatchUserStatusReq;
import com.duowan.Show.LiveMinorBatchUserStatusRsp;
import com.duowan.Show.LiveMinorUserStatusReq;
import com.duowan.Show.LiveMinorUserStatusRsp;
import com.dallevex.niko.base.utils.Singleton;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class NikoLiveStateApi {
    private static Singleton<NikoLiveStateApi, Void> singleton = new Singleton<NikoLiveStateApi, Void>() {
        @Override
        protected NikoLiveStateApi newInstance(Void param) {
            return new NikoLiveStateApi();
        }
    };

    public static NikoLiveStateApi getInstance() {
        return singleton.getInstance(null);
    }

    /**
     * Initialised when the instance is constructed, so RetrofitManager must be able to supply
     * Service before the first getInstance call.
     */
    private Service sApiService = RetrofitManager.getInstance().get(Service.class);

    private NikoLiveStateApi() {
    }

    public Observable<LiveMinorUserStatusRsp> queryLiveUserStatus(long lUid) {
        LiveMinorUserStatusReq req = new LiveMinorUserStatusReq(lUid);
        return sApiService.queryLiveUserStatus(req).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Same name as the single-uid query but sent through batchLiveUserStatus; the users list goes
     * straight into the request constructor.
     */
    public Observable<LiveMinorBatchUserStatusRsp> queryLiveUserStatus(ArrayList<LiveMinorBatchUser> users) {
        LiveMinorBatchUserStatusReq req = new LiveMinorBatchUserStatusReq(users);
        return sApiService.batchLiveUserStatus(req).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The single-user call's functionName is liveUserStatus, which differs from its Java name
     * queryLiveUserStatus.
     */
    public interface Service {
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "liveUserStatus")
        @POST("https://api.service.example")
        Observable<LiveMinorUserStatusRsp> queryLiveUserStatus(@Body LiveMinorUserStatusReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "batchLiveUserStatus")
        @POST("https://api.service.example")
        Observable<LiveMinorBatchUserStatusRsp> batchLiveUserStatus(@Body LiveMinorBatchUserStatusReq req);

    }

}
