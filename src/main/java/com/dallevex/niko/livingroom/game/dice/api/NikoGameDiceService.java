/*
 * Declares the Retrofit endpoints for dice: fetching a dice result, reading the anchor's dice
 * count and writing it. All three POST to one URL under module NIMO_TAF and server activityui,
 * differing only in the function name each carries, and return RxJava Observables.
 */
package com.dallevex.niko.livingroom.game.dice.api;

import com.duowan.Show.DiceAnchorNumReq;
import com.duowan.Show.DiceAnchorNumRsp;
import com.duowan.Show.DiceResultReq;
import com.duowan.Show.DiceResultRsp;
import com.duowan.Show.GetAnchorDiceNumReq;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NikoGameDiceService {
    @POST("https://wup.service.example")
    @UdbParam(functionName = "getDiceResult", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<DiceResultRsp> getDiceResult(@Body DiceResultReq diceResultReq);

    @POST("https://wup.service.example")
    @UdbParam(functionName = "getAnchorDiceNum", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<DiceAnchorNumRsp> getAnchorDiceNum(@Body GetAnchorDiceNumReq req);

    /**
     * The setter gets no response body of its own, so it maps to TafNoReturnRsp.
     */
    @POST("https://wup.service.example")
    @UdbParam(functionName = "setAnchorDiceNum", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<TafNoReturnRsp> setAnchorDiceNum(@Body DiceAnchorNumReq req);
}
