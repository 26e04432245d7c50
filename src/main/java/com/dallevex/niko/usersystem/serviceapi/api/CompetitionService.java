/*
 * Endpoints for the competition schedule: fetching and refreshing the schedule list, and reserving
 * or cancelling a reservation for an event. All four are form-encoded POSTs with body and keyType
 * fields. The two schedule calls also place a country code, a language and a third value into the
 * URL path, while the reservation calls carry everything in the form fields.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.dallevex.niko.usersystem.serviceapi.response.CompetitionListResponse;
import com.dallevex.niko.usersystem.serviceapi.response.ReserveCompetitionResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * In the list and refresh calls the Java parameter named templateId fills the {lcid} path segment
 * and language fills {language}; all three path values are Strings, so swapping arguments compiles
 * but silently changes the URL. The reserve and cancel calls share ReserveCompetitionResponse.
 */
public interface CompetitionService {

    /**
     * get competition list
     */
    @FormUrlEncoded
    @POST("https://matches.streamhub.example/oversea/nimo/api/v2/schedule/scheduleList/{countryCode}/{language}/{lcid}")
    Observable<CompetitionListResponse> getCompetitionList(@Field("body") String body,
                                                           @Field("keyType") int keyType,
                                                           @Path("countryCode") String countryCode,
                                                           @Path("language") String language,
                                                           @Path("lcid") String templateId);


    /**
     * reserve competition
     */
    @FormUrlEncoded
    @POST("https://matches.streamhub.example/oversea/nimo/api/v2/reservation/reserveEvent")
    Observable<ReserveCompetitionResponse> reserveCompetition(@Field("body") String body,
                                                              @Field("keyType") int keyType);


    /**
     * cancel reservation for competition
     */
    @FormUrlEncoded
    @POST("https://matches.streamhub.example/oversea/nimo/api/v2/reservation/cancelReserveEvent")
    Observable<ReserveCompetitionResponse> cancelReserveCompetition(@Field("body") String body,
                                                                    @Field("keyType") int keyType);


    /**
     * refresh competition
     */
    @FormUrlEncoded
    @POST("https://matches.streamhub.example/oversea/nimo/api/v2/schedule/refresh/{countryCode}/{language}/{lcid}")
    Observable<CompetitionListResponse> refreshCompetitionList(@Field("body") String body,
                                                               @Field("keyType") int keyType,
                                                               @Path("countryCode") String countryCode,
                                                               @Path("language") String language,
                                                               @Path("lcid") String templateId);
}
