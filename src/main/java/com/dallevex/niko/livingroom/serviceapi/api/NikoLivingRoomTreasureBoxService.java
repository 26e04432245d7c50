/*
 * Declares two treasure-box calls that POST a typed request body to the same gateway URL under
 * serverName "activityui" and module NIMO_TAF; they differ only in the @UdbParam functionName.
 * getTreasureBox emits its response through an Observable, while lottery uses a Single.
 */
package com.dallevex.niko.livingroom.serviceapi.api;

import com.duowan.Show.TreasureBoxReq;
import com.duowan.Show.TreasureBoxRsp;
import com.duowan.Show.TreasureBoxUserAwardReq;
import com.duowan.Show.TreasureBoxUserAwardRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NikoLivingRoomTreasureBoxService {

    /**
     * 获取宝箱数据
     */
    @UdbParam(functionName = "getTreasureBox", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://gateway.example")
    Observable<TreasureBoxRsp> getTreasureBox(@Body TreasureBoxReq req);

    /**
     * Returning a Single means a subscriber receives exactly one TreasureBoxUserAwardRsp or an
     * error, never a stream of values.
     */
    @UdbParam(functionName = "lottery", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://gateway.example")
    Single<TreasureBoxUserAwardRsp> lottery(@Body TreasureBoxUserAwardReq req);
}
