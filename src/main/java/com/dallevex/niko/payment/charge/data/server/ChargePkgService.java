/*
 * Retrofit call that loads charge packages with a form-encoded POST. It sends a key type and a
 * body string and emits the wrapped package bean as an RxJava Observable.
 */
package com.dallevex.niko.payment.charge.data.server;

import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.payment.charge.data.bean.ChargePkgBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChargePkgService {

    /**
     * Form encoding sends both annotated arguments as form fields.
     */
    @FormUrlEncoded
    @POST("https://api.example/oversea/nimo/api/v1/payChannel/chargePkg")
    Observable<BaseBean<ChargePkgBean>> loadChargePkg(@Field("keyType") int keyType, @Field("body") String body);

}
