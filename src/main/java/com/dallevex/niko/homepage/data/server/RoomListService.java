/*
 * Retrofit service for live-room lookups: several rooms fetched by ids in one language, plus the
 * same two paged list calls as NikoRoomListService under a different path prefix. Every call posts
 * the body and key type as form fields and returns a BaseBean of RoomListBean.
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

public interface RoomListService {

    /**
     * All requested ids go in a single path segment. Retrofit percent-encodes reserved characters
     * in it and throws if ids or language is null.
     */
    @FormUrlEncoded
    @POST("https://api.streamhost.example/oversea/nimo/api/v1/liveRoom/batchLiveRoomInfo/{ids}/{language}")
    Observable<BaseBean<RoomListBean>> batchRoomInfo(@Field("body") String body,
                                                          @Field("keyType") int keyType,
                                                          @Path("ids") String ids,
                                                          @Path("language") String language);

    /**
     * The final template segment joins page number, page size, online status and game type with
     * hyphens, so 2, 10, "0" and "5" give liveRoomListForHome-2-10-0-5. The country, language and
     * lcid segments follow.
     */
    @FormUrlEncoded
    @POST("https://api.streamhost.example/oversea/nimo/api/v2/liveRoom/liveRoomListForHome-{pageNum}-{pageSize}-{onlineStatus}-{gameType}/{countryCode}/{language}/{lcId}")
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
     * Same parameters and order as loadRoomListForHome. Only the segment name differs, so
     * switching between the two calls changes the path and nothing else in the request.
     */
    @FormUrlEncoded
    @POST("https://api.streamhost.example/oversea/nimo/api/v2/liveRoom/liveRoomList-{pageNum}-{pageSize}-{onlineStatus}-{gameType}/{countryCode}/{language}/{lcId}")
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
