/*
 * Wraps each link-mic award endpoint in a call that builds the request, sends it through the
 * service and returns an Observable. Every method takes the same path: look up LinkMicAwardService
 * from RetrofitManager, fill a fresh request with the caller's user id and the given room id,
 * invoke the matching service method, then apply RxThreadComposeUtil's scheduler transformer. No
 * state is kept between calls, so the methods may be called in any order.
 */
package com.dallevex.niko.linkmic_award.manager.api

import com.duowan.Show.GainJoinMicAwardReq
import com.duowan.Show.GainJoinMicAwardRsp
import com.duowan.Show.GainNewAudienceAwardReq
import com.duowan.Show.GainNewAudienceAwardRsp
import com.duowan.Show.JoinMicAwardSwitchReq
import com.duowan.Show.JoinMicAwardSwitchRsp
import com.duowan.Show.QueryJoinMicAwardStatusRsp
import com.duowan.Show.QueryJoinMicProgressReq
import com.duowan.Show.QueryJoinMicProgressRsp
import com.duowan.Show.QueryNewAudienceProgressReq
import com.duowan.Show.QueryNewAudienceProgressRsp
import com.duowan.Show.QueryOverAllInfoReq
import com.duowan.Show.QueryOverAllInfoRsp
import com.duowan.Show.QueryQuestCountDownReq
import com.duowan.Show.QueryQuestCountDownRsp

import huya.com.libcommon.http.manager.RetrofitManager
import huya.com.libcommon.http.udb.util.UdbUtil
import huya.com.libcommon.utils.RxThreadComposeUtil

import io.reactivex.Observable

object LinkMicAwardApi {

    /**
     * Fetches the service from the RetrofitManager singleton on every call instead of holding it
     * in a field, so each request uses whatever instance that manager returns at that moment.
     */
    private fun getLinkMicAwardService(): LinkMicAwardService {
        return RetrofitManager.getInstance().get(LinkMicAwardService::class.java)
    }

    /**
     * Asks for new-audience progress in a room; like most methods here, the request carries only a
     * user id and a room id.
     */
    fun queryNewAudienceProgress(roomId: Long): Observable<QueryNewAudienceProgressRsp> {
        return getLinkMicAwardService()
            .queryNewAudienceProgress(
                QueryNewAudienceProgressReq().apply {
                    // The user id is created anew for each request rather than shared between
                    // requests.
                    tUserId = UdbUtil.createRequestUserId()
                    lRoomId = roomId
                }
            ).compose(RxThreadComposeUtil.applySchedulers())
    }

    fun queryJoinMicProgress(roomId: Long): Observable<QueryJoinMicProgressRsp> {
        return getLinkMicAwardService()
            .queryJoinMicProgress(
                QueryJoinMicProgressReq().apply {
                    tUserId = UdbUtil.createRequestUserId()
                    lRoomId = roomId
                }
            ).compose(RxThreadComposeUtil.applySchedulers())
    }

    fun queryQuestCountDown(roomId: Long): Observable<QueryQuestCountDownRsp> {
        return getLinkMicAwardService()
            .queryQuestCountDown(
                QueryQuestCountDownReq().apply {
                    tUserId = UdbUtil.createRequestUserId()
                    lRoomId = roomId
                }
            ).compose(RxThreadComposeUtil.applySchedulers())
    }

    fun queryOverAllInfo(roomId: Long): Observable<QueryOverAllInfoRsp> {
        return getLinkMicAwardService()
            .queryOverAllInfo(
                QueryOverAllInfoReq().apply {
                    tUserId = UdbUtil.createRequestUserId()
                    lRoomId = roomId
                }
            ).compose(RxThreadComposeUtil.applySchedulers())
    }

    fun gainNewAudienceAward(roomId: Long): Observable<GainNewAudienceAwardRsp> {
        return getLinkMicAwardService()
            .gainNewAudienceAward(
                GainNewAudienceAwardReq().apply {
                    tUserId = UdbUtil.createRequestUserId()
                    lRoomId = roomId
                }
            ).compose(RxThreadComposeUtil.applySchedulers())
    }

    fun gainJoinMicAward(roomId: Long): Observable<GainJoinMicAwardRsp> {
        return getLinkMicAwardService()
            .gainJoinMicAward(
                GainJoinMicAwardReq().apply {
                    tUserId = UdbUtil.createRequestUserId()
                    lRoomId = roomId
                }
            ).compose(RxThreadComposeUtil.applySchedulers())
    }

    /**
     * This is the only call with an extra argument: action is copied unchanged into iAction, and
     * no range check is done here.
     */
    fun joinMicAwardSwitch(roomId: Long, action: Int): Observable<JoinMicAwardSwitchRsp> {
        return getLinkMicAwardService()
            .joinMicAwardSwitch(
                JoinMicAwardSwitchReq().apply {
                    tUserId = UdbUtil.createRequestUserId()
                    lRoomId = roomId
                    iAction = action
                }
            ).compose(RxThreadComposeUtil.applySchedulers())
    }

    /**
     * Builds a JoinMicAwardSwitchReq, the body type the service declares for this endpoint, and
     * sets only the user and room, leaving iAction as the request object creates it.
     */
    fun queryJoinMicAwardStatus(roomId: Long): Observable<QueryJoinMicAwardStatusRsp> {
        return getLinkMicAwardService()
            .queryJoinMicAwardStatus(
                JoinMicAwardSwitchReq().apply {
                    tUserId = UdbUtil.createRequestUserId()
                    lRoomId = roomId
                }
            ).compose(RxThreadComposeUtil.applySchedulers())
    }
}
