/*
 * Wraps the audio-room seat (mic) calls of LiveInterService as RxJava Observables. Each public
 * method builds a request with the caller's identity from UdbUtil.createRequestUserId(), the room
 * id and its own arguments. It sends the request through the Retrofit-backed service and, except
 * in getMcInfoObservable, adds RxThreadComposeUtil.applySchedulers() before returning the stream.
 * The methods keep no state and need no particular call order; each call returns a new Observable.
 */
package com.dallevex.niko.livingroom.manager.audio_room.api;

import android.os.Build;

import com.duowan.Show.GetRoomMcInfoReq;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListReq;
import com.duowan.Show.GetRoomMcListRsp;
import com.duowan.Show.GetRoomPushUrlReq;
import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.Show.InvitaUpMcReq;
import com.duowan.Show.InvitaUpMcRsp;
import com.duowan.Show.KickMCUserReq;
import com.duowan.Show.KickMCUserRsp;
import com.duowan.Show.McReqResult;
import com.duowan.Show.McReqResultRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.RequestStopMCReq;
import com.duowan.Show.RequestStopMCRsp;
import com.duowan.Show.RequestStopWaitReq;
import com.duowan.Show.RequestStopWaitRsp;
import com.duowan.Show.RequestUpMcReq;
import com.duowan.Show.RequestUpMcRsp;
import com.duowan.Show.RoomHeartBeatReq;
import com.duowan.Show.RoomHeartBeatRsp;
import com.duowan.Show.SetAudioForbiddenReq;
import com.duowan.Show.SetAudioForbiddenRsp;
import com.duowan.Show.SetMcSeatLockedReq;
import com.duowan.Show.SetMcSeatLockedRsp;
import com.duowan.Show.SetRoomConfigReq;
import com.duowan.Show.SetRoomConfigRsp;
import com.duowan.Show.UserId;
import com.dallevex.niko.base.utils.VersionUtil;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

public class AudioRoomApi {

    /**
     * Looks the service up from RetrofitManager on every call instead of keeping it in a field, so
     * each request uses whatever instance the manager returns at that moment.
     */
    private static LiveInterService getLiveInterService() {
        return RetrofitManager.getInstance().get(LiveInterService.class);
    }

    /**
     * 连麦申请
     */
    public static Observable<RequestUpMcRsp> RequestUpMc(long roomId, int iIndex) {
        // The profile is read before the login check, but its fields are used only when logged in;
        // a logged-out user sends an empty name and avatar and sex 0.
        UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
        String sName = "";
        int iSex = 0;
        String sImageUrl = "";
        if (UserMgr.getInstance().isLogged()) {
            // A user who keeps sex private (sexSecrecy == 1) is sent as 99 instead of the real
            // value: sexSecrecy 1 with sex 2 sends 99, while sexSecrecy 0 with sex 2 sends 2.
            iSex = userInfo.sexSecrecy == 1 ? 99 : userInfo.sex;
            sName = userInfo.nickName;
            sImageUrl = userInfo.avatarUrl;
        }
        // Arguments follow the request constructor's order: a leading 0, caller id, room, name,
        // avatar, sex, region code, a fixed 1, the app version code as a string, and the requested
        // seat index iIndex.
        RequestUpMcReq request = new RequestUpMcReq(0,
                UdbUtil.createRequestUserId(),
                roomId, sName, sImageUrl, iSex,
                UserRegionLanguageMgr.getRegionCode(),
                1,
                String.valueOf(VersionUtil.getVersionCode()), iIndex);
        return getLiveInterService().RequestUpMc(request)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 获取最新推流地址
     *
     * @param lRoomId 房间ID
     */
    public static Observable<GetRoomPushUrlRsp> GetRoomPushUrl(long lRoomId) {
        // Preview width and height go out as 0, and the device name, model and SDK level come from
        // android.os.Build of the running phone.
        GetRoomPushUrlReq request = new GetRoomPushUrlReq();
        request.sUser = UdbUtil.createRequestUserId();
        request.iPreviewHeight = 0;
        request.iPreviewWidth = 0;
        request.lRoomId = lRoomId;
        request.sDevice = Build.DEVICE;
        request.sModel = Build.MODEL;
        request.iAndroidSdk = Build.VERSION.SDK_INT;

        return getLiveInterService().GetRoomPushUrl(request)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 获取Room内当前的连麦者的列表
     *
     * @param lRoomId 房间ID
     */
    public static Observable<GetRoomMcListRsp> GetRoomMcList(long lRoomId) {
        return getLiveInterService().GetRoomMcList(new GetRoomMcListReq(UdbUtil.createRequestUserId(), lRoomId))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Builds the same request as getMcInfoObservable, but for an explicit room id and with the
     * scheduler transform applied.
     */
    public static Observable<GetRoomMcInfoRsp> GetRoomMcInfo(long roomId) {
        return getLiveInterService().GetRoomMcInfo((new GetRoomMcInfoReq(UdbUtil.createRequestUserId(), roomId)))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 房主邀请用户上麦
     */
    public static Observable<InvitaUpMcRsp> InvitaUpMc(long roomId, long lUid, int iIndex) {
        // lUid is the invited user and iIndex the seat offered; the caller id marks the inviting
        // host.
        return getLiveInterService().InvitaUpMc(new InvitaUpMcReq(UdbUtil.createRequestUserId(), roomId, lUid, iIndex))
                .compose(RxThreadComposeUtil.applySchedulers());
    }


    /**
     * 主播端-结束连麦
     */
    public static Observable<RequestStopMCRsp> RequestStopMC(long roomId) {
        return getLiveInterService().RequestStopMC(new RequestStopMCReq(UdbUtil.createRequestUserId(), roomId))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 非主播端-中止连麦
     */
    public static Observable<RequestStopWaitRsp> RequestStopWait(long roomId) {
        // Goes through the service method RequestStopWaitReq and, like RequestStopMC, carries only
        // the caller id and room.
        return getLiveInterService().RequestStopWaitReq(new RequestStopWaitReq(UdbUtil.createRequestUserId(), roomId))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<KickMCUserRsp> KickMCUser(long roomId, long lUid) {
        // lUid names the user removed from the mic; the caller id marks who is removing them.
        return getLiveInterService().KickMCUser(new KickMCUserReq(UdbUtil.createRequestUserId(), roomId, lUid))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 房主端-回应连麦请求
     *
     * @param mcUser 申请连麦者
     */
    public static Observable<McReqResultRsp> SendMcReqResult(McUser mcUser, long roomId, boolean bAgree, int iType) {
        // The applicant's uid, name, avatar, sex and country are copied out of mcUser, so a null
        // mcUser throws NullPointerException before anything is sent; bAgree carries the accept or
        // reject decision, and iType passes through unchanged.
        McReqResult reqResult = new McReqResult(UdbUtil.createRequestUserId(),
                roomId,
                bAgree,
                mcUser.lUid, mcUser.sName, mcUser.sImageUrl, mcUser.iSex, mcUser.sCountry, iType);
        return getLiveInterService().SendMcReqResult(reqResult)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<SetRoomConfigRsp> SetRoomConfig(long roomId, int iType, int iValue) {
        // iType and iValue are forwarded exactly as given, with no range check on the client.
        return getLiveInterService().SetRoomConfig(new SetRoomConfigReq(UdbUtil.createRequestUserId(), roomId, iType, iValue, ""))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 是否启用麦位
     */
    public static Observable<SetMcSeatLockedRsp> SetMcSeatLocked(long roomId, int iIndex, int iState) {
        // iIndex picks the seat, and iState is forwarded unchecked as its new lock state.
        return getLiveInterService().SetMcSeatLocked(new SetMcSeatLockedReq(UdbUtil.createRequestUserId(), roomId, iIndex, iState))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 禁言，解除禁言
     */
    public static Observable<SetAudioForbiddenRsp> SetAudioForbidden(long roomId, int iIndex, int iForbiddenStatus) {
        // iIndex picks the seat whose audio is muted or restored, according to iForbiddenStatus,
        // which is forwarded unchecked.
        return getLiveInterService().SetAudioForbidden(new SetAudioForbiddenReq(UdbUtil.createRequestUserId(), roomId, iIndex, iForbiddenStatus))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 房间心跳
     */
    public static Observable<RoomHeartBeatRsp> RoomHeartBeat(long roomId) {
        // Sends only the caller id and room; any repeating schedule for the heartbeat is up to the
        // caller.
        return getLiveInterService().RoomHeartBeat(new RoomHeartBeatReq(UdbUtil.createRequestUserId(), roomId))
                .compose(RxThreadComposeUtil.applySchedulers());

    }

    /**
     * 获取麦位信息
     */
    public static Observable<GetRoomMcInfoRsp> getMcInfoObservable() {
        UserId requestUserId = UdbUtil.createRequestUserId();
        // The room id is read from LivingRoomManager at call time, so the request targets
        // whichever room the manager holds when this runs.
        GetRoomMcInfoReq getRoomMcInfoReq = new GetRoomMcInfoReq(requestUserId, LivingRoomManager.getInstance().getRoomId());
        // No applySchedulers transform is added here, so the subscription and delivery threads are
        // left to the caller.
        return (RetrofitManager.getInstance().get(LiveInterService.class)).GetRoomMcInfo(getRoomMcInfoReq);
    }
}
