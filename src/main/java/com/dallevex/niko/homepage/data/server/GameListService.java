/*
 * Retrofit service that loads game categories for a language, country, device, group and new-user
 * flag, all sent as path segments. The body and key type go as form fields.
 */
package com.dallevex.niko.homepage.data.server;

import com.dallevex.niko.homepage.data.bean.GameCategoryListBean;
import com.dallevex.niko.libpayment.server.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 游戏列表请求
 */
public interface GameListService {

    /**
     * isNewUser is an int and goes into the path as its decimal text, so 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("https://api.streamhost.example/oversea/nimo/api/v2/game/gameListByCountry/{language}/{countryCode}/{deviceId}/{groupId}/{isNewUser}")
    Observable<BaseBean<GameCategoryListBean>> loadGameList(
            @Field("body") String body, @Field("keyType") int keyType,@Path("language") String language,
            @Path("countryCode") String countryCode, @Path("deviceId") String deviceId,
            @Path("groupId") String groupId, @Path("isNewUser") int isNewUser
    );

}
