/*
 * Retrofit endpoints for ad config; every URL is supplied per call through @Url.
 */
package com.dallevex.niko.common.config.serviceapi.api;

import com.dallevex.niko.common.config.serviceapi.response.SplashAdBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ConfigUpdateService {

    /**
     * Form-encoded POST carrying the encrypted request as body and its key type.
     */
    @POST
    @FormUrlEncoded
    Call<SplashAdBean> checkAdUpdate(@Field("body") String body, @Field("keyType") int keyType, @Url String url);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    @Streaming
    @GET
    Call<ResponseBody> downloadAdResource(@Url String url);
}
