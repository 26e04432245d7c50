/*
 * Offers two ways to fetch ranking data: queryRanking sends a typed body to the gateway, and rank
 * posts form fields to a separate board endpoint and returns a RankBean. Neither call carries
 * @ModuleParam.
 */
package com.dallevex.niko.livingroom.serviceapi.api;

import com.duowan.Show.QueryRankingReq;
import com.duowan.Show.QueryRankingRsp;
import com.dallevex.niko.livingroom.bean.RankBean;

import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RankService {
    @UdbParam(functionName = "queryRanking")
    @POST("https://gateway.example")
    Observable<QueryRankingRsp> queryRanking(@Body QueryRankingReq req);

    /**
     * Takes the payload as an already-serialized body string plus a keyType int, sent as two
     * url-encoded form fields rather than a request object.
     */
    @FormUrlEncoded
    @POST("https://board.gateway.example/consume/rank")
    Observable<RankBean> rank(@Field("body") String body, @Field("keyType") int keyType);
}
