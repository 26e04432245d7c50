/*
 * Retrofit form-encoded posts that bind the user's content language or country code.
 */
package com.dallevex.niko.homepage.data.server;

import com.google.gson.JsonObject;
import com.dallevex.niko.libpayment.server.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BindService {

    /**
     * Both calls send an int keyType and a body string as form fields. Each returns a BaseBean
     * wrapping a raw JsonObject, so the caller must read the payload itself.
     */
    @FormUrlEncoded
    @POST("https://user.streamhost.example/oversea/nimo/api/v1/user/updateContentLan")
    Observable<BaseBean<JsonObject>> bindContentLanguage(@Field("keyType") int keyType, @Field("body") String body);

    @FormUrlEncoded
    @POST("https://user.streamhost.example/oversea/nimo/api/v1/user/nationalBinding")
    Observable<BaseBean<JsonObject>> bindCountryCode(@Field("keyType") int keyType, @Field("body") String body);
}
