/*
 * Declares Retrofit endpoints for account login, profile update and profile lookup, each returning
 * an RxJava Observable that makes the POST when subscribed. Every call sends form-encoded fields
 * named body and keyType, and getUserInfo also puts the user id into the URL path.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.dallevex.niko.usersystem.serviceapi.response.TokenLoginResponse;
import com.dallevex.niko.usersystem.serviceapi.response.UpdateUserInfoResponse;
import com.dallevex.niko.usersystem.serviceapi.response.UserInfoResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AccountService {

    /**
     * login with token
     */
    @FormUrlEncoded
    @POST("https://accounts.streamhub.example/oversea/nimo/api/v1/user/registerOrLogin")
    Observable<TokenLoginResponse> loginToken(@Field("body") String body, @Field("keyType") int keyType);


    /**
     * update user info
     */
    @FormUrlEncoded
    @POST("https://accounts.streamhub.example/oversea/nimo/api/v1/user/updateUserInfo")
    Observable<UpdateUserInfoResponse> updateUserInfo(@Field("body") String body, @Field("keyType") int keyType);

    /**
     * get user info
     */
    @FormUrlEncoded
    @POST("https://accounts.streamhub.example/oversea/nimo/api/v1/user/info/{userId}")
    Observable<UserInfoResp> getUserInfo(@Path("userId") long userId, @Field("body") String body, @Field("keyType") int keyType);

}
