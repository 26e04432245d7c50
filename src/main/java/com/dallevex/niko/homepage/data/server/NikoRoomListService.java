/*
 * Retrofit service with two paged live-room list calls: one for the home page and one general.
 * Each puts page number, page size, online status, game type, country, language and lcid into the
 * URL path, and the body and key type into form fields.
 */
package com.dallevex.niko.homepage.data.server;

import com.dallevex.niko.homepage.data.bean.RoomListBean;
import com.dallevex.niko.libpayment.server.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 获取房间列表 http接口地址
 */

public interface NikoRoomListService {

    /**
     * The first four values join the final template segment with hyphens. For example, page 1,
     * size 20, status "1" and game "0" give liveRoomListForHome-1-20-1-0.
     */
    @FormUrlEncoded
    @POST("https://api.streamhost.example/api/v2/liveRoom/liveRoomListForHome-{pageNum}-{pageSize}-{onlineStatus}-{gameType}/{countryCode}/{language}/{lcId}")
    Observable<BaseBean<RoomListBean>> loadRoomListForHome(@Field("body") String body,
                                                           @Field("keyType") int keyType,
                                                           @Path("pageNum") int pageNum,
                                                           @Path("pageSize") int pageSize,
                                                           @Path("onlineStatus") String onlineStatus,
                                                           @Path("gameType") String gameType,
                                                           @Path("countryCode") String countryCode,
                                                           @Path("language") String language,
                                                           @Path("lcId") String lcId);

    /**
     * Retrofit throws if any path value is null, and it percent-encodes characters such as a
     * slash, so every string argument must be non-null. These two calls differ from
     * RoomListService's same-named ones only in the URL's path prefix.
     */
    @FormUrlEncoded
    @POST("https://api.streamhost.example/api/v2/liveRoom/liveRoomList-{pageNum}-{pageSize}-{onlineStatus}-{gameType}/{countryCode}/{language}/{lcId}")
    Observable<BaseBean<RoomListBean>> loadRoomList(@Field("body") String body,
                                                    @Field("keyType") int keyType,
                                                    @Path("pageNum") int pageNum,
                                                    @Path("pageSize") int pageSize,
                                                    @Path("onlineStatus") String onlineStatus,
                                                    @Path("gameType") String gameType,
                                                    @Path("countryCode") String countryCode,
                                                    @Path("language") String language,
                                                    @Path("lcId") String lcId);

}
