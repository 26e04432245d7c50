/*
 * Retrofit service for the star-wall second floor that returns a TeamBean for a language and a
 * country.
 */
package com.dallevex.niko.homepage.data.server;

import com.dallevex.niko.homepage.data.bean.TeamBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TeamService {
    @FormUrlEncoded
    @POST("https://api.streamhost.example/oversea/nimo/api/v1/starWall/secondFloor/{language}/{country}")
    Observable<TeamBean> team(@Field("body") String body,
                              @Path("language") String language,
                              @Path("country") String myCountry,
                              @Field("keyType") int keyType);
}
