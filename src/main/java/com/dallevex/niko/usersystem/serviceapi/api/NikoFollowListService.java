/*
 * Endpoints for an anchor's fan list and fan count and for the user's followed anchors, including
 * a paged list of those who are live. All are form-encoded POSTs; the list calls add languageId,
 * fan lists add a living flag and follow lists add a refreshCache flag.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.dallevex.niko.usersystem.serviceapi.response.NikoFanCountResponse;
import com.dallevex.niko.usersystem.serviceapi.response.NikoFansListResponse;
import com.dallevex.niko.usersystem.serviceapi.response.NikoFollowListResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getLivingFollowList is the only call here without a keyType field and the only one with
 * pageIndex; it hits the v5 followList path while getFollowList uses v4, and getFansList uses v2
 * of the fanList path that FollowService.getAnchorFasList calls at v1.
 */
public interface NikoFollowListService {

    /**
     * get fans list
     */
    @FormUrlEncoded
    @POST("https://social.streamhub.example/oversea/nimo/api/v2/follow/anchor/fanList")
    Observable<NikoFansListResponse> getFansList(@Field("body") String body, @Field("keyType") int keyType,
                                                 @Field("languageId") String language,
                                                 @Field("living") int living);



    /**
     * get follow list
     */
    @FormUrlEncoded
    @POST("https://social.streamhub.example/oversea/nimo/api/v4/follow/fan/followList")
    Observable<NikoFollowListResponse> getFollowList(@Field("body") String body, @Field("keyType") int keyType,
                                                     @Field("languageId") String language,
                                                     @Field("refreshCache") int refreshCache);

    /*
    get living follow list
     */
    @FormUrlEncoded
    @POST("https://social.streamhub.example/oversea/nimo/api/v5/follow/fan/followList")
    Observable<NikoFollowListResponse> getLivingFollowList(@Field("body") String body,
                                                     @Field("languageId") String language,
                                                     @Field("pageIndex") int page,
                                                     @Field("refreshCache") int refreshCache);


    /**
     * get fan count
     */
    @FormUrlEncoded
    @POST("https://social.streamhub.example/oversea/nimo/api/v1/follow/anchor/fanCount")
    Observable<NikoFanCountResponse> getFanCount(@Field("body") String body, @Field("keyType") int keyType);

}
