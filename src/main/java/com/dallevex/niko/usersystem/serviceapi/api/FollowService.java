/*
 * Declares follow-related endpoints: four form-encoded POSTs for unfollowing, follow checks, the
 * fan list and follow status with count, plus one RPC call for liking a video. The form calls send
 * body and keyType fields, while the like call serialises a LikeVideoReq object as the request
 * body.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.duowan.Show.LikeVideoReq;
import com.duowan.Show.LikeVideoRsp;
import com.dallevex.niko.usersystem.bean.FanListResponse;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Three of the form calls return FollowOptionResponse; only the fan list has its own response
 * type.
 */
public interface FollowService {

    /**
     * unFollow anchor
     */
    @FormUrlEncoded
    @POST("https://social.streamhub.example/oversea/nimo/api/v2/follow/unFollowAnchor")
    Observable<FollowOptionResponse> unFollowAnchor(@Field("body") String body, @Field("keyType") int keyType);

    /**
     * check whether the anchor is followed
     */
    @FormUrlEncoded
    @POST("https://social.streamhub.example/oversea/nimo/api/v1/follow/anchor/isFollow")
    Observable<FollowOptionResponse> isFollow(@Field("body") String body, @Field("keyType") int keyType);


    /**
     * get anchor fans list
     */
    @FormUrlEncoded
    @POST("https://social.streamhub.example/oversea/nimo/api/v1/follow/anchor/fanList")
    Observable<FanListResponse> getAnchorFasList(@Field("body") String body, @Field("keyType") int keyType);

    /**
     * get anchor follow status and count
     */
    @FormUrlEncoded
    @POST("https://social.streamhub.example/oversea/nimo/api/v1/follow/anchor/FollowStatusAndCount")
    Observable<FollowOptionResponse> getFollowStatusAndCount(@Field("body") String body, @Field("keyType") int keyType);

    /**
     * Unlike the form calls, this posts to a single RPC address, and the NIMO_TAF module name and
     * likeVideo function name in the annotations are what set it apart here from other calls
     * posted to the same URL.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "likeVideo")
    @POST("https://rpc.streamhub.example")
    Observable<LikeVideoRsp> likeVideo(@Body LikeVideoReq likeVideoReq);
}
