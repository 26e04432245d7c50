/*
 * Retrofit call that loads the pay channel list with a form-encoded POST. It sends a key type and
 * a body string and emits the wrapped channel data as an RxJava Observable.
 */
package com.dallevex.niko.payment.charge.data.server;

import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.payment.charge.data.bean.PayChannelDataBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayChannelListService {

    /**
     * Both arguments are sent as form fields because the call is form-encoded.
     */
    @FormUrlEncoded
    @POST("https://api.example/oversea/nimo/api/v1/payChannel/channelList")
    Observable<BaseBean<PayChannelDataBean>> loadPayChannelList(@Field("keyType") int keyType, @Field("body") String body);

}
