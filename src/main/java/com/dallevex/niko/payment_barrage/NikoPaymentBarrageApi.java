/*
 * Process-wide accessor that wraps a Retrofit service for fetching a user's free bullet amount.
 * Each call builds a request carrying the UDB user id and returns the response Observable with
 * RxThreadComposeUtil's schedulers applied.
 */
package com.dallevex.niko.payment_barrage;

import com.duowan.Show.GetUserFreeBulletAmountReq;
import com.duowan.Show.UserFreeBulletAmountRsp;
import com.dallevex.niko.base.utils.Singleton;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class NikoPaymentBarrageApi {
    /**
     * newInstance supplies the object that the Singleton helper hands out; the Void argument
     * carries nothing.
     */
    private static Singleton<NikoPaymentBarrageApi, Void> singleton = new Singleton<NikoPaymentBarrageApi, Void>() {
        @Override
        protected NikoPaymentBarrageApi newInstance(Void arg) {
            return new NikoPaymentBarrageApi();
        }
    };

    private Service sApiService;

    private NikoPaymentBarrageApi() {
        // The Retrofit proxy is obtained once per instance from RetrofitManager and reused for
        // every call.
        sApiService = RetrofitManager.getInstance().get(Service.class);
    }

    public static NikoPaymentBarrageApi getInstance() {
        return singleton.getInstance(null);
    }

    public Observable<UserFreeBulletAmountRsp> getUserFreeBulletAmount() {
        // A fresh request is built on every call, so it carries the user id current at call time.
        GetUserFreeBulletAmountReq request = new GetUserFreeBulletAmountReq(UdbUtil.createRequestUserId());
        return sApiService.getUserFreeBulletAmount(request)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public interface Service {
        @POST("https://wup.service.example")
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getUserFreeBulletAmount")
        Observable<UserFreeBulletAmountRsp> getUserFreeBulletAmount(@Body GetUserFreeBulletAmountReq request);
    }
}
