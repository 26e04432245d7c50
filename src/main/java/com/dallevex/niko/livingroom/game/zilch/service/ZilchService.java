/*
 * Declares the Retrofit endpoints for the Zilch game, each returning an RxJava Observable of the
 * reply type. Every method posts its request object as the body to the same address, under the
 * same serverName and moduleName. The methods differ only in the UdbParam functionName, so that
 * value, not the address, picks the remote operation. Each functionName but saveGame matches an
 * ApiCode constant, and ApiError uses those constants to report failures.
 */
package com.dallevex.niko.livingroom.game.zilch.service;

import com.duowan.Show.BetZilchReq;
import com.duowan.Show.BetZilchRsp;
import com.duowan.Show.CloseZilchReq;
import com.duowan.Show.CloseZilchRsp;
import com.duowan.Show.QueryGameReq;
import com.duowan.Show.QueryGameRsp;
import com.duowan.Show.QueryZilchHistoryReq;
import com.duowan.Show.QueryZilchHistoryRsp;
import com.duowan.Show.QueryZilchReq;
import com.duowan.Show.QueryZilchResultReq;
import com.duowan.Show.QueryZilchResultRsp;
import com.duowan.Show.QueryZilchRsp;
import com.duowan.Show.QueryZilchRuleReq;
import com.duowan.Show.QueryZilchRuleRsp;
import com.duowan.Show.SaveGameReq;
import com.duowan.Show.SaveGameRsp;
import com.duowan.Show.StartZilchReq;
import com.duowan.Show.StartZilchRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation; each call sends its request once the returned Observable
 * is subscribed.
 */
public interface ZilchService {

    //开始游戏
    @POST("https://api.service.example")
    @UdbParam(functionName = "startZilch", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<StartZilchRsp> startZilch(@Body StartZilchReq request);

    //关闭游戏
    @POST("https://api.service.example")
    @UdbParam(functionName = "closeZilch", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<CloseZilchRsp> closeZilch(@Body CloseZilchReq request);

    //下注接口
    @POST("https://api.service.example")
    @UdbParam(functionName = "betZilch", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<BetZilchRsp> betZilch(@Body BetZilchReq request);

    //查询游戏状态
    @POST("https://api.service.example")
    @UdbParam(functionName = "queryZilch", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<QueryZilchRsp> queryZilch(@Body QueryZilchReq request);

    //历史记录
    @POST("https://api.service.example")
    @UdbParam(functionName = "queryZilchHistory", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<QueryZilchHistoryRsp> queryZilchHistory(@Body QueryZilchHistoryReq request);

    //查询游戏结果
    @POST("https://api.service.example")
    @UdbParam(functionName = "queryZilchResult", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<QueryZilchResultRsp> queryZilchResult(@Body QueryZilchResultReq request);

    //查询游戏规则
    @POST("https://api.service.example")
    @UdbParam(functionName = "queryZilchRule", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<QueryZilchRuleRsp> queryZilchRule(@Body QueryZilchRuleReq request);

    //查询正在进行的游戏
    @POST("https://api.service.example")
    @UdbParam(functionName = "queryGame", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<QueryGameRsp> queryGame(@Body QueryGameReq request);

    //保存游戏
    @POST("https://api.service.example")
    @UdbParam(functionName = "saveGame", serverName = "activityui")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<SaveGameRsp> saveGame(@Body SaveGameReq request);

}
