/*
 * Builds the typed request object for each audio PK server call, stamps it with a user id from
 * UdbUtil, and sends it through the Retrofit-backed LiveAudioPkService. Every public method
 * follows the same path: create the Req, copy the arguments into its public fields, call the
 * matching service method, and apply the shared RxThreadComposeUtil scheduler transformer before
 * returning the Observable. The class holds no state, so calls can come in any order; the caller
 * must subscribe to the returned Observable to get a response.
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

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

import java.util.ArrayList;

public class AudioPkApi {
    /**
     * Looked up from RetrofitManager each time a request is built instead of being held in a
     * field, so this class keeps no instance of its own.
     */
    private static LiveAudioPkService getLiveAudioPkService() {
        return RetrofitManager.getInstance().get(LiveAudioPkService.class);
    }

    /**
     * 申请pk
     */
    public static Observable<AudioPkApplyRsp> AudioPkApply(long lRoomId, int iTeamType, int iDurTime,
                                                           boolean isPunish, String sComment,
                                                           int iRedTeamNum, int iBlueTeamNum,
                                                           ArrayList<Long> vRedTeams,
                                                           ArrayList<Long> vBlueTeams) {
        AudioPkApplyReq req = new AudioPkApplyReq();
        // A user id is created for each request rather than reused, so every call carries whatever
        // UdbUtil reports at the time it is made.
        req.sUser = UdbUtil.createRequestUserId();
        req.lRoomId = lRoomId;
        req.iTeamType = iTeamType;
        req.iDurTime = iDurTime;
        req.isPunish = isPunish;
        req.sComment = sComment;
        req.iRedTeamNum = iRedTeamNum;
        req.iBlueTeamNum = iBlueTeamNum;
        // The caller's list objects are stored by reference, so changing them after this call but
        // before the request is serialized would change what is sent.
        req.vRedTeams = vRedTeams;
        req.vBlueTeams = vBlueTeams;
        // The response type matches the request type one to one, and the scheduler transformer is
        // applied here for every method in this class.
        return getLiveAudioPkService()
                .AudioPkApply(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 修改pk状态
     */
    public static Observable<AudioPkTeamRsp> AudioPkTeam(long lRoomId, long lPkId, int isJoined, int iTeam) {
        AudioPkTeamReq req = new AudioPkTeamReq();
        req.sUser = UdbUtil.createRequestUserId();
        req.lRoomId = lRoomId;
        req.lPkId = lPkId;
        // isJoined is an int, not a boolean, and is forwarded unchanged, so the caller must use
        // the encoding the server expects.
        req.isJoined = isJoined;
        req.iTeam = iTeam;
        return getLiveAudioPkService()
                .AudioPkTeam(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 开始pk
     */
    public static Observable<AudioPkStartRsp> AudioPkStart(long lRoomId, long lPkId) {
        AudioPkStartReq req = new AudioPkStartReq();
        req.sUser = UdbUtil.createRequestUserId();
        req.lRoomId = lRoomId;
        req.lPkId = lPkId;
        return getLiveAudioPkService()
                .AudioPkStart(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 停止pk
     */
    public static Observable<AudioPkStopRsp> AudioPkStop(long lRoomId, long lPkId) {
        AudioPkStopReq req = new AudioPkStopReq();
        req.sUser = UdbUtil.createRequestUserId();
        req.lRoomId = lRoomId;
        req.lPkId = lPkId;
        return getLiveAudioPkService()
                .AudioPkStop(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 获取pk房间信息
     */
    public static Observable<GetAudioPkRoomInfoRsp> GetAudioPkRoomInfo(long lRoomId) {
        GetAudioPkRoomInfoReq req = new GetAudioPkRoomInfoReq();
        req.sUser = UdbUtil.createRequestUserId();
        // Room info is requested by room id alone, unlike start, stop and scores, which also need
        // the PK id.
        req.lRoomId = lRoomId;
        return getLiveAudioPkService()
                .GetAudioPkRoomInfo(req)
                .compose(RxThreadComposeUtil.applySchedulers());

    }

    /**
     * 获取pk积分
     */
    public static Observable<GetAudioPkScoresRsp> GetAudioPkScores(long lRoomId, long lPkId) {
        GetAudioPkScoresReq req = new GetAudioPkScoresReq();
        req.sUser = UdbUtil.createRequestUserId();
        req.lRoomId = lRoomId;
        req.lPkId = lPkId;
        return getLiveAudioPkService()
                .GetAudioPkScores(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }
}
