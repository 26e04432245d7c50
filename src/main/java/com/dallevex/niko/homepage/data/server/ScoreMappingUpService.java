/*
 * Retrofit service that posts a key type and body as form fields to upload the score mapping,
 * returning a BaseBean that wraps a Boolean.
 */
package com.dallevex.niko.homepage.data.server;

import com.dallevex.niko.libpayment.server.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ScoreMappingUpService {
    @FormUrlEncoded
    @POST("https://sail-recommend.streamhost.example/oversea/nimo/api/v1/recommend/mappingup")
    Observable<BaseBean<Boolean>> upScoreMapping(@Field("keyType") int keyType, @Field("body") String body);
}
