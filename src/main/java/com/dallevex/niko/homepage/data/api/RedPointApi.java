/*
 * Queries and clears the red dot for new follow activity. Both public paths use the
 * checkFollowTips or readFollowTips endpoint with the request user id and wrap the reply in a
 * BaseBean with code 200 and a response bean. The callback variants subscribe on an io thread and
 * deliver on the main thread; only the query retries with delay.
 */
package com.dallevex.niko.homepage.data.api;

import com.duowan.Show.CheckFollowTipsReq;
import com.duowan.Show.CheckFollowTipsRsp;
import com.duowan.Show.ReadFollowTipsReq;
import com.duowan.Show.ReadFollowTipsRsp;
import com.dallevex.niko.homepage.data.bean.RedPointBeanResponse;
import com.dallevex.niko.homepage.data.bean.RedPointResetResponse;
import com.dallevex.niko.libpayment.server.bean.BaseBean;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class RedPointApi {
    /**
     * Built once when the class loads and shared by all the static methods.
     */
    private static RedPointsService sApiService = RetrofitManager.getInstance().get(RedPointsService.class);

    public interface RedPointsService {
        @FormUrlEncoded
        @POST("https://follow.service.example/oversea/nimo/api/v1/follow/redpoint")
        Observable<BaseBean<RedPointBeanResponse>> queryFollowCount(@Field("keyType") int keyType, @Field("body") String body, @Field("refreshCache") int refreshCache);

        @FormUrlEncoded
        @POST("https://follow.service.example/oversea/nimo/api/v1/follow/redpointReset")
        Observable<BaseBean<RedPointResetResponse>> redPointReset(@Field("keyType") int keyType, @Field("body") String body);


        /**
         * Both TAF calls post to the same URL and differ only in the function name given by
         * UdbParam.
         */
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "checkFollowTips")
        @POST("https://wup.service.example")
        Observable<CheckFollowTipsRsp> checkFollowTips(@Body CheckFollowTipsReq req);


        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "readFollowTips")
        @POST("https://wup.service.example")
        Observable<ReadFollowTipsRsp> readFollowTips(@Body ReadFollowTipsReq req);

    }

    /**
     * isRead is sent as the refreshCache value of the request.
     */
    public static DisposableObserver queryFollowCount(int isRead, @NonNull DisposableObserver<BaseBean<RedPointBeanResponse>> callback) {
        return queryFollowCount(isRead)
                .retryWhen(RxUtil.retryWithDelay())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    private static Observable<BaseBean<RedPointBeanResponse>> queryFollowCount(int refreshCache) {
        // Wrapping in just and map defers building the request until subscription, so the user id
        // is read at subscribe time.
        return Observable.just(refreshCache).map(new Function<Integer, CheckFollowTipsReq>() {
            @Override
            public CheckFollowTipsReq apply(Integer integer) {
                return new CheckFollowTipsReq(UdbUtil.createRequestUserId(), refreshCache);
            }
        }).flatMap(new Function<CheckFollowTipsReq, ObservableSource<BaseBean<RedPointBeanResponse>>>() {
            @Override
            public ObservableSource<BaseBean<RedPointBeanResponse>> apply(CheckFollowTipsReq checkFollowTipsReq) {
                return sApiService.checkFollowTips(checkFollowTipsReq).map(new Function<CheckFollowTipsRsp, BaseBean<RedPointBeanResponse>>() {
                    @Override
                    public BaseBean<RedPointBeanResponse> apply(CheckFollowTipsRsp checkFollowTipsRsp) {
                        // The reply is reduced to bFollowIsNew as the red point count; any reply
                        // that arrives gets code 200, while failures go to onError.
                        BaseBean<RedPointBeanResponse> baseBean = new BaseBean<>();
                        baseBean.setCode(200);
                        RedPointBeanResponse redPointBeanResponse = new RedPointBeanResponse();
                        redPointBeanResponse.setRedPointCount(checkFollowTipsRsp.bFollowIsNew);
                        baseBean.setData(redPointBeanResponse);
                        return baseBean;
                    }
                });
            }
        });
    }

    public static Observable<BaseBean<RedPointResetResponse>> redPointReset() {
        // Unlike the query, the request and its user id are built when this method is called. The
        // reply content is ignored; any reply becomes code 200 with an empty reset response.
        return sApiService.readFollowTips(new ReadFollowTipsReq(UdbUtil.createRequestUserId(), 1)).map(readFollowTipsRsp -> {
            BaseBean<RedPointResetResponse> baseBean = new BaseBean<>();
            baseBean.setCode(200);
            baseBean.setData(new RedPointResetResponse());
            return baseBean;
        });
    }


    /**
     * No retry here, unlike queryFollowCount.
     */
    public static DisposableObserver redPointReset(@NonNull DisposableObserver<BaseBean<RedPointResetResponse>> callback) {
        return redPointReset()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }
}
