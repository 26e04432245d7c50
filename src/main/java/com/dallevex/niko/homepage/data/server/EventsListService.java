/*
 * Retrofit service that posts a form body and key type to fetch the event columns for a country, a
 * language and an lcid. The response maps straight to EventsDataBean, without a BaseBean wrapper.
 */
package com.dallevex.niko.homepage.data.server;

import com.dallevex.niko.homepage.data.bean.EventsDataBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 活动列表请求
 */
public interface EventsListService {

    @FormUrlEncoded
    @POST("https://event.streamhost.example/oversea/nimo/api/v2/event/eventColumnsList/{countryCode}/{language}/{lcid}")
    Observable<EventsDataBean> loadEventList(
            @Path("countryCode") String country,
            @Path("language") String language,
            @Path("lcid") String lcid,
            @Field("body") String body,@Field("keyType") int keyType);

}
