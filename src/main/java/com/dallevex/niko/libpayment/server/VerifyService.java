/*
 * Retrofit interface for two verification endpoints. Each is a form-encoded POST of keyType and
 * body and returns the same VerifyResponseBean wrapper; they differ only in path.
 */
package com.dallevex.niko.libpayment.server;

import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.libpayment.server.bean.VerifyResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VerifyService {
	@FormUrlEncoded
	@POST("https://pay.payment.example/oversea/nimo/api/v1/googlepay/check")
	Observable<BaseBean<VerifyResponseBean>> verify(@Field("keyType") int keyType,
	                                                @Field("body") String body);

	@FormUrlEncoded
	@POST("https://pay.payment.example/oversea/nimo/api/v1/huaweiPay/check")
	Observable<BaseBean<VerifyResponseBean>> verifyHuawei(@Field("keyType") int keyType, @Field("body") String body);
}
