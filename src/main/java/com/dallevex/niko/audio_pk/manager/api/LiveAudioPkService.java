/*
 * Declares the Retrofit interface for the six audio PK calls. Each method POSTs its Req object as
 * the body and returns an Observable of the matching Rsp. All six share one URL, one module name
 * and one server name in the library annotations. They differ only in the @UdbParam functionName,
 * which equals the method name.
 */
package com.dallevex.niko.audio_pk.manager.api;

import com.duowan.Show.AudioPkApplyReq;
import com.duowan.Show.AudioPkApplyRsp;
import com.duowan.Show.AudioPkStartReq;
import com.duowan.Show.AudioPkStartRsp;
import com.duowan.Show.AudioPkStopReq;
import com.duowan.Show.AudioPkStopRsp;
import com.duowan.Show.AudioPkTeamReq;
import com.duowan.Show.AudioPkTeamRsp;
import com.duowan.Show.GetAudioPkRoomInfoReq;
import com.duowan.Show.GetAudioPkRoomInfoRsp;
import com.duowan.Show.GetAudioPkScoresReq;
import com.duowan.Show.GetAudioPkScoresRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Instances come from RetrofitManager in AudioPkApi. When adding a call, give it its own
 * functionName, because the shared URL and module settings do not tell the calls apart.
 */
public interface LiveAudioPkService {

    /**
     * 申请pk
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "AudioPkApply")
    @POST("https://api.service.example")
    Observable<AudioPkApplyRsp> AudioPkApply(@Body AudioPkApplyReq req);

    /**
     * 修改pk状态
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "AudioPkTeam")
    @POST("https://api.service.example")
    Observable<AudioPkTeamRsp> AudioPkTeam(@Body AudioPkTeamReq req);

    /**
     * 开始pk
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "AudioPkStart")
    @POST("https://api.service.example")
    Observable<AudioPkStartRsp> AudioPkStart(@Body AudioPkStartReq req);

    /**
     * 结束pk
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "AudioPkStop")
    @POST("https://api.service.example")
    Observable<AudioPkStopRsp> AudioPkStop(@Body AudioPkStopReq req);

    /**
     * 获取pk房间信息
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "GetAudioPkRoomInfo")
    @POST("https://api.service.example")
    Observable<GetAudioPkRoomInfoRsp> GetAudioPkRoomInfo(@Body GetAudioPkRoomInfoReq req);

    /**
     * 获取pk积分
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "GetAudioPkScores")
    @POST("https://api.service.example")
    Observable<GetAudioPkScoresRsp> GetAudioPkScores(@Body GetAudioPkScoresReq req);

}
