package com.dallevex.niko.payment.balance.data.server;

import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.payment.charge.data.bean.ChargeBalanceDataBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 余额请求
 */

@Deprecated

public interface BalanceService {

    /**
     * 请求余额
     *
     * @param keyType 密钥类型
     * @param body    请求数据
     */
    @Deprecated
    @FormUrlEncoded
    @POST("https://pay.service.example/oversea/nimo/api/v1/account/balance")
    Observable<BaseBean<ChargeBalanceDataBean>> queryChargeBalance(@Field("keyType") int keyType,
                                                                        @Field("body") String body);
}
