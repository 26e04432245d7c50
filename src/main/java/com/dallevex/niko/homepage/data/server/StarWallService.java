/*
 * Retrofit service for the star-wall screens: the country tab list, one country's home content and
 * one team's detail. Each call posts a body and key type as form fields and puts the language plus
 * a country or team id in the path.
 */
package com.dallevex.niko.homepage.data.server;

import com.dallevex.niko.homepage.data.bean.StarWallDetailBean;
import com.dallevex.niko.homepage.data.response.StarWallResponse;
import com.dallevex.niko.homepage.data.response.StarWallTabResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface StarWallService {

    /**
     * keyType is declared as a String in the first two calls and as an int in the third. Form
     * encoding writes both as the same text, so "1" and 1 send identical fields.
     */
    @FormUrlEncoded
    @POST("https://api.streamhost.example/oversea/nimo/api/v1/starWall/starWallCountryList/{language}/{countryCode}")
    Observable<StarWallTabResponse> getStarWallTabs(@Field("body") String body,
                                                    @Field("keyType") String keyType,
                                                    @Path("language") String language,
                                                    @Path("countryCode") String countryCode);

    @FormUrlEncoded
    @POST("https://api.streamhost.example/oversea/nimo/api/v1/starWall/starWallHome/{language}/{country}")
    Observable<StarWallResponse> getStarWallData(@Field("body") String body,
                                                 @Field("keyType") String keyType,
                                                 @Path("country") String countryCode,
                                                 @Path("language") String language);

    @FormUrlEncoded
    @POST("https://api.streamhost.example/debug/oversea/nimo/api/v1/starWall/teamDetail/{language}/{teamId}")
    Observable<StarWallDetailBean> loadStarWallDetailData(@Field("body") String body,
                                                          @Field("keyType") int keyType,
                                                          @Path("language") String language,
                                                          @Path("teamId") long teamId);
}
