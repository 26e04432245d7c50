/*
 * Retrofit endpoints for an anchor's broadcast records: one fetches data grouped by date, the
 * other the live history for a single date. Both POST the body and keyType form fields and put the
 * anchor id, plus the date string for details, into URL path segments.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.dallevex.niko.usersystem.serviceapi.response.LiveRecordDateResponse;
import com.dallevex.niko.usersystem.serviceapi.response.LiveRecordDetailResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 按日期分类的数据
 */
public interface BroadcastRecordService {

    /**
     * 获取按日期分类的数据
     * @param body token,countData
     */
    @FormUrlEncoded
    @POST("https://gateway.streamhub.example/oversea/nimo/api/v1/liveData/liveDateRecord/{anchorId}")
    Observable<LiveRecordDateResponse>getLiveRecordDate(@Field("body") String body,
                                                        @Field("keyType") int keyType,
                                                        @Path("anchorId")long anchorId);


    /**
     * Retrofit URL-encodes the date value when it substitutes {date}, so the date travels as one
     * path segment after the anchor id.
     */
    @FormUrlEncoded
    @POST("https://gateway.streamhub.example/oversea/nimo/api/v1/liveData/liveHistory/{anchorId}/{date}")
    Observable<LiveRecordDetailResponse>getLiveRecordDetail(@Field("body")String body,
                                                            @Field("keyType")int keyType,
                                                            @Path("anchorId") long anchorId,
                                                            @Path("date") String date);

}
