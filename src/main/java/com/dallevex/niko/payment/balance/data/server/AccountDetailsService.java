package com.dallevex.niko.payment.balance.data.server;

import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.payment.charge.data.bean.AccountNoticeDataBean;
import com.dallevex.niko.payment.charge.data.bean.BonusListBean;
import com.dallevex.niko.payment.charge.data.bean.ChargeDetailsDataBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 余额明细请求相关接口
 */

@Deprecated
public interface AccountDetailsService {

    /**
     * 请求明细记录
     *
     * @param keyType 密钥类型
     * @param body    请求数据
     */
    @FormUrlEncoded
    @POST("https://pay.service.example/oversea/nimo/api/v1/account/queryJournalList")
    Observable<BaseBean<ChargeDetailsDataBean>> loadChargeAccountDetails(@Field("keyType") int keyType,
                                                                         @Field("body") String body);


    /**
     * 获取非自有余额金额提示
     */
    @FormUrlEncoded
    @POST("https://pay.service.example/oversea/nimo/api/v1/config/accountNotice")
    Observable<BaseBean<AccountNoticeDataBean>> getAccountNotice(@Field("keyType") int keyType,
                                                                            @Field("body") String body);

    /**
     * 获取赠送列表
     */
    @FormUrlEncoded
    @POST("https://pay.service.example/oversea/nimo/api/v1/config/bonus")
    Observable<BaseBean<BonusListBean>> queryBonus(@Field("keyType") int keyType, @Field("body") String body);
}
