/*
 * Drives the viewer side of mic linking in a live room: each public method builds a request
 * carrying the current user id, sends it through LiveInterService, and reacts to the reply.
 * Replies update the shared link state held by the NikoAudienceLinkerMgr singleton (NO_LINK,
 * LINKING, LINKED), call back into the attached INikoLivingRoomPlayerAreaView, show toasts, or
 * post EventBus events. A typical path is requestUpMcReq or requestQuickUpMic, then getMyPushInfo
 * once a push address is needed, and requestStopMic to leave. requestStopMic picks its request
 * from the current link state, so the other methods must keep that state in step. Each
 * subscription is handed to addDisposable from the base presenter.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import com.duowan.Show.GetRoomMcInfoReq;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListReq;
import com.duowan.Show.GetRoomMcListRsp;
import com.duowan.Show.GetRoomPushUrlReq;
import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.Show.McReqResult;
import com.duowan.Show.McReqResultRsp;
import com.duowan.Show.QuickUpMcReq;
import com.duowan.Show.QuickUpMcRsp;
import com.duowan.Show.ReportUserJoinedReq;
import com.duowan.Show.ReportUserLeavedReq;
import com.duowan.Show.RequestStopMCReq;
import com.duowan.Show.RequestStopMCRsp;
import com.duowan.Show.RequestStopWaitReq;
import com.duowan.Show.RequestStopWaitRsp;
import com.duowan.Show.RequestUpMcReq;
import com.duowan.Show.RequestUpMcRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.base.utils.VersionUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.niko.livingroom.bean.RoomMcAndPushInfoBean;
import com.dallevex.niko.livingroom.event.NikoGetMicRoomInfoEvent;
import com.dallevex.niko.livingroom.event.NikoLinkStateChanged;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;
import com.dallevex.niko.livingroom.view.INikoLivingRoomPlayerAreaView;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.api.ErrorCode;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no instance fields; link state lives in NikoAudienceLinkerMgr and the entry point in
 * LivingRoomManager, so every presenter instance reads and changes the same shared state.
 */
public class NikoLivingRoomPlayerAreaPresenter extends AbsBasePresenter<INikoLivingRoomPlayerAreaView> {

    private static final String TAG = NikoLivingRoomPlayerAreaPresenter.class.getName();

    /**
     * Looks the service up from RetrofitManager on every call instead of caching it in a field.
     */
    private LiveInterService getLiveInterService() {
        return RetrofitManager.getInstance().get(LiveInterService.class);
    }

    /***
     * 请求停止等待连麦
     * @param lRoomId
     */
    public void requestStopWaitMic(long lRoomId) {
        // The reply and any error are only logged, and the link state is left as it was, so after
        // this call it still reads whatever the caller had set.
        addDisposable(getLiveInterService().RequestStopWaitReq(new RequestStopWaitReq(UdbUtil.createRequestUserId(), lRoomId))
            .compose(RxThreadComposeUtil.<RequestStopWaitRsp>applySchedulers())
            .subscribe(new Consumer<RequestStopWaitRsp>() {
                @Override
                public void accept(RequestStopWaitRsp requestStopWaitRsp) throws Exception {
                    KLog.info("LivingRoom--> requestStopWaitMic,success");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    KLog.info("LivingRoom--> requestStopWaitMic error:" + throwable.getMessage());
                }
            }));

    }

    /**
     * Returns true when a user is logged in. Otherwise it logs and returns false, and the English
     * toast appears only outside the official environment, so in the official build a logged-out
     * user gets no visible feedback from this check.
     */
    private boolean checkLoginAndToast() {
        if (!UserMgr.getInstance().isLogged()) {
            KLog.info("LivingRoom--> requestQuickUpMic,but user has not login");
            if(!NikoEnv.isOfficial()){
                ToastUtil.showShort("Please login first !");
            }

            return false;
        }
        return true;
    }

    /***
     * 一键连麦
     * @param lUid
     * @param lRoomId
     */
    public void requestQuickUpMic(long lUid, long lRoomId) {
        // Cleared before the login check, so the quick-up flag is reset even when the request is
        // dropped for a logged-out user.
        LivingRoomManager.getInstance().clearIsQuickUpMic();
        if(!checkLoginAndToast()){
            return;
        }
        KLog.info("LivingRoom--> start requestQuickUpMic,from:"+ LivingRoomManager.getInstance().getFrom());
        QuickUpMcReq request = new QuickUpMcReq();
        request.sUser = UdbUtil.createRequestUserId();
        request.lUid = lUid;
        request.lRoomId = lRoomId;
        // The reply nests a push-url reply in tRoomUrlRsp whose iRet decides the outcome; the
        // outer reply's vRecommendList is read only when that iRet is 2.
        addDisposable(getLiveInterService().QuickUpMc(request)
                .compose(RxThreadComposeUtil.<QuickUpMcRsp>applySchedulers())
                .subscribe(new Consumer<QuickUpMcRsp>() {
                    @Override
                    public void accept(QuickUpMcRsp quickUpMcRsp) throws Exception {
                        GetRoomPushUrlRsp rsp = quickUpMcRsp.tRoomUrlRsp;
                        // Without the nested reply there is no result code, so the method only
                        // logs and leaves link state untouched.
                        if (rsp == null) {
                            KLog.info("LivingRoom--> requestQuickUpMic error, getRoomPushUrlRsp is null");
                            return;
                        }
                        KLog.info("LivingRoom--> requestQuickUpMic response,iRet:" + rsp.iRet);
                        // On iRet 0 the push info is stored in the linker manager before the view
                        // is told, so code reacting to the view callback can already read it from
                        // the manager.
                        if (rsp.iRet == 0) {
                            NikoAudienceLinkerMgr.getInstance().setMyPushUrlInfo(rsp);
                            getView().onGetMyPushInfoSuccess(rsp);
                        } else if (rsp.iRet == 1) {
                            // The toast text depends on the entry point stored in
                            // LivingRoomManager; either way the state becomes LINKING, which later
                            // makes requestStopMic send a stop-wait request instead of a stop-mic
                            // request.
                            if("key_from_living_room".equals(LivingRoomManager.getInstance().getFrom())){
                                ToastUtil.showShort(R.string.no_seat_tips);
                            }else{
                                ToastUtil.showShort(R.string.no_seat_and_waiting_tips);
                            }
                            NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.LINKING);

                        }else if(rsp.iRet == 2){
                            KLog.info("LivingRoom--> requestUpMcReq mic list overflow");
                            // A null or empty recommendation list is handled as a plain failure
                            // with type 1: for example iRet 2 reaches doRequestUpMicFailed(1, 2),
                            // which sets NO_LINK, shows the late toast and logs the over-20
                            // tracking event. With recommendations, the view gets the list and
                            // link state is left as it is.
                            if(quickUpMcRsp.vRecommendList == null || quickUpMcRsp.vRecommendList.size() == 0){
                                doRequestUpMicFailed(1, rsp.iRet);
                            }else{
                                getView().onMicListOverflow(quickUpMcRsp.vRecommendList);
                            }
                        }else if(rsp.iRet == 9){
                            ToastUtil.showShort(R.string.quick_up_mic_level_limit);
                        }else if (rsp.iRet == 102) {
                            ToastUtil.showShort(ResourceUtils.getString(R.string.niko_cross_room_illegal_tips));
                        } else if(rsp.iRet == 4){//上麦成功
                            ToastUtil.showShort(ResourceUtils.getString(R.string.request_up_mic_success));
                            // This branch only broadcasts the new state on EventBus; it does not
                            // set the linker manager's state itself.
                            EventBusManager.post(new NikoLinkStateChanged(NikoAudienceLinkerMgr.LinkState.LINKING));
                        }else if (!NikoEnv.isOfficial()) {
                            ToastUtil.showShort("Quick up mic failed,iRet:" + rsp.iRet);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Starts from the generic code derived from the throwable and prefers the
                        // server result code when the error is a TafException; codes 2 and 1 get
                        // their own toasts, anything else shows the raw message.
                        int errorCode = ErrorCode.fromThrowable(throwable);
                        if (throwable instanceof TafException) {
                            errorCode = ((TafException) throwable).getResultCode();
                        }
                        if(errorCode == 2){
                            ToastUtil.showShort(R.string.anchor_stop_broadcast);
                        }else if(errorCode == 1){//主播没时间了
                            ToastUtil.showShort(R.string.too_late);
                        }else{
                            ToastUtil.showShort("Quick up mic exception:"+throwable.getMessage());
                        }
                        KLog.info("LivingRoom--> requestQuickUpMic error code:" + errorCode + "  msg:" + throwable.getMessage());
                    }
                }));

    }

    /***
     * 请求连麦
     *
     * @param lRoomId
     */
    public void requestUpMcReq(long lRoomId, final int type) {
        // Same login gate as quick up: a logged-out user sends no request and causes no state
        // change.
        if(!checkLoginAndToast()){
            return;
        }
        UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
        // Set to LINKING before the request is sent. Every failure path goes through
        // doRequestUpMicFailed, which drops it back to NO_LINK, while success and the
        // overflow-with-recommendations case leave it at LINKING.
        NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.LINKING);
        String nickname = "";
        String headUrl_56 = "";
        int sex = 0;
        // Repeats the login check; if it did not pass, nickname and avatar would go out as empty
        // strings and sex as 0.
        if (UserMgr.getInstance().isLogged()) {
            sex = userInfoBean.sexSecrecy == 1 ? 99 : userInfoBean.sex;
            //性别保密时上报99
            nickname = userInfoBean.nickName;
            headUrl_56 = userInfoBean.avatarUrl;
        }
        // Arguments are positional, so their order must match RequestUpMcReq's constructor;
        // neighbouring ints or strings would still compile if swapped.
        RequestUpMcReq req = new RequestUpMcReq(type, UdbUtil.createRequestUserId(), lRoomId, nickname, headUrl_56, sex, UserRegionLanguageMgr.getRegionCode(), 1, String.valueOf(VersionUtil.getVersionCode()), 0);
        addDisposable(getLiveInterService().RequestUpMc(req)
                .compose(RxThreadComposeUtil.<RequestUpMcRsp>applySchedulers())
                .subscribe(new Consumer<RequestUpMcRsp>() {
                    @Override
                    public void accept(RequestUpMcRsp requestUpMcRsp) {
                        KLog.info("LivingRoom--> requestUpMcReq response,iRet:" + requestUpMcRsp.iRet);
                        // Codes 0, 1 and 4 all count as success; with iRet 1 the view receives 2
                        // instead of the caller's type, so a type-1 request answered with 1 is
                        // reported as onRequestUpMicSuccess(2).
                        if (requestUpMcRsp.iRet == 0 || requestUpMcRsp.iRet == 1 || requestUpMcRsp.iRet == 4) {
                            if (requestUpMcRsp.iRet == 1) {
                                getView().onRequestUpMicSuccess(2);
                            } else {
                                getView().onRequestUpMicSuccess(type);
                            }
                        } else if (requestUpMcRsp.iRet == 2) {    //达到最大连麦用户数
                            KLog.info("LivingRoom--> requestUpMcReq mic list overflow");
                            if(requestUpMcRsp.vRecommendList == null || requestUpMcRsp.vRecommendList.size() == 0){
                                doRequestUpMicFailed(type, requestUpMcRsp.iRet);
                            }else{
                                getView().onMicListOverflow(requestUpMcRsp.vRecommendList);
                            }
                        } else {
                            // Every other code resets the state; codes with no branch in
                            // doRequestUpMicFailed land in its network-error tracking branch for
                            // types 1 and 2.
                            doRequestUpMicFailed(type, requestUpMcRsp.iRet);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Same error-code derivation as in requestQuickUpMic, but every error goes
                        // to doRequestUpMicFailed, so a TafException with result 5 produces the
                        // same refusal toast as a reply with iRet 5.
                        int errorCode = ErrorCode.fromThrowable(throwable);
                        if (throwable instanceof TafException) {
                            errorCode = ((TafException) throwable).getResultCode();
                        }
                        doRequestUpMicFailed(type, errorCode);
                    }
                }));
    }

    /**
     * Always resets link state to NO_LINK first, then picks feedback by request type and code.
     * Types other than 1, 2 and 102 get no toast and no tracking, only the reset and the log.
     */
    private void doRequestUpMicFailed(int type, int errorCode) {
        KLog.info("LivingRoom--> requestUpMcReq error,iRet,type:" + type + " code:" + errorCode);
        NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.NO_LINK);
        switch (type) {
            case 1:
                if (errorCode == 2) {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.request_up_mic_late));
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[over 20 applicants ]");
                    FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[over 20 applicants ]");
                } else if (errorCode == 4) {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.request_up_mic_close));
                } else if (errorCode == 5) {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.response_up_mic_refuse));
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[rejected by streamer]");
                    FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[rejected by streamer]");
                } else if (errorCode == 102) {    //跨房间连麦
                    ToastUtil.showShort(ResourceUtils.getString(R.string.niko_cross_room_illegal_tips));
                } else if (errorCode == 9) { //限制条件不满足
                    // The level in the message is read from the room info that getRoomMcListInfo
                    // stored in the linker manager.
                    ToastUtil.showShort(String.format(ResourceUtils.getString(R.string.link_mic_limit_level), "" + NikoAudienceLinkerMgr.getInstance().getRoomMcInfo().iUpMcLimitLevel));
                } else {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[network error]");
                    FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[network error]");
                }
                break;

            case 2:
                if (errorCode == 2) {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.request_up_mic_late));
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[over 20 applicants ]");
                    FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[over 20 applicants ]");
                } else if (errorCode == 5) {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.response_up_mic_refuse));
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[rejected by streamer]");
                    FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[rejected by streamer]");
                } else if (errorCode == 102) {    //跨房间连麦
                    ToastUtil.showShort(ResourceUtils.getString(R.string.niko_cross_room_illegal_tips));
                } else if (errorCode == 9) { //限制条件不满足
                    ToastUtil.showShort(String.format(ResourceUtils.getString(R.string.link_mic_limit_level), "" + NikoAudienceLinkerMgr.getInstance().getRoomMcInfo().iUpMcLimitLevel));
                } else {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[network error]");
                    FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[network error]");
                }
                break;


            // A type of 102 shows the cross-room toast whatever the error code is.
            case 102:
                ToastUtil.showShort(ResourceUtils.getString(R.string.niko_cross_room_illegal_tips));
                break;

        }
    }

    /***
     * 回应连麦请求
     * @param lRoomId
     * @param isAgree
     * @param lUid
     */
    public void sendMcReqResult(long lRoomId, final boolean isAgree, long lUid) {
        KLog.info(TAG, "LivingRoom-->sendMcReqResult,isAgree = %s uid = %s", String.valueOf(isAgree), String.valueOf(lUid));
        UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
        // With no user info the request is not sent and the view gets no callback at all.
        if (userInfoBean == null) {
            return;
        }
        // Sends the decision together with the current user's nickname, avatar, sex and region,
        // plus lUid and the room id.
        McReqResult request = new McReqResult(UdbUtil.createRequestUserId(), lRoomId, isAgree, lUid, userInfoBean.nickName, userInfoBean.avatarUrl, userInfoBean.sex, UserRegionLanguageMgr.getRegionCode(), 0);
        addDisposable(getLiveInterService().SendMcReqResult(request)
            .compose(RxThreadComposeUtil.<McReqResultRsp>applySchedulers())
            .subscribe(new Consumer<McReqResultRsp>() {
                @Override
                public void accept(McReqResultRsp mcReqResultRsp) throws Exception {
                    KLog.info(TAG, "LivingRoom-->sendMcReqResult,success isAgree:" + isAgree);
                    if (mcReqResultRsp.iRet == 0) {
                        // Agreeing moves to LINKING only when not already LINKED, so a user
                        // already on the mic is not set back to waiting; declining leaves the
                        // state unchanged.
                        if (isAgree && NikoAudienceLinkerMgr.getInstance().getLinkState() != NikoAudienceLinkerMgr.LinkState.LINKED) {
                            NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.LINKING);
                        }
                        // A non-zero iRet is silent: no state change and no view callback.
                        getView().onAgreeInvitation(isAgree);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    KLog.info(TAG, "LivingRoom-->sendMcReqResult,error：" + throwable.getMessage() + "  isAgree:" + isAgree);
                    // Only a failed agree is reported, as onAgreeInvitation(false); a failed
                    // decline is just logged.
                    if (isAgree) {
                        getView().onAgreeInvitation(false);
                    }
                }
            }));
    }

    /**
     * 获取连麦主播信息和连麦中用户信息
     *
     * @param lRoomId
     */
    public void getRoomMcListInfo(long lRoomId) {

        // zip waits for both replies and merges them into one bean; if either request fails, the
        // error consumer runs, nothing is stored and no event is posted.
        addDisposable(Observable.zip(
            getLiveInterService().GetRoomMcInfo(new GetRoomMcInfoReq(UdbUtil.createRequestUserId(), lRoomId)),
            getLiveInterService().GetRoomMcList(new GetRoomMcListReq(UdbUtil.createRequestUserId(), lRoomId)),
            new BiFunction<GetRoomMcInfoRsp, GetRoomMcListRsp, RoomMcAndPushInfoBean>() {
                @Override
                public RoomMcAndPushInfoBean apply(GetRoomMcInfoRsp getRoomMcInfoRsp, GetRoomMcListRsp getRoomMcListRsp) {
                    return new RoomMcAndPushInfoBean(getRoomMcInfoRsp, getRoomMcListRsp);
                }
            }
        ).compose(RxThreadComposeUtil.<RoomMcAndPushInfoBean>applySchedulers())
            .subscribe(new Consumer<RoomMcAndPushInfoBean>() {
                @Override
                public void accept(RoomMcAndPushInfoBean roomMcAndPushInfoBean) throws Exception {
                    KLog.info("RoomMcAndPushInfoBean iLiveType=" +  roomMcAndPushInfoBean.roomMicInfo.iLiveType);
                    // Stored in the linker manager before the view callback and the event, so
                    // listeners to NikoGetMicRoomInfoEvent can read the fresh room info from the
                    // manager.
                    NikoAudienceLinkerMgr.getInstance().setRoomInfo(roomMcAndPushInfoBean);
                    getView().onGetRoomMicInfoSuccess(roomMcAndPushInfoBean.roomMicInfo);
                    EventBusManager.post(new NikoGetMicRoomInfoEvent() );
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    KLog.info("RoomMcAndPushInfoBean throwable=" + throwable);
                }
            }));
    }

    /**
     * 获取自己的推流地址
     */
    public void getMyPushInfo(long lRoomId) {
        GetRoomPushUrlReq Req = new GetRoomPushUrlReq();
        Req.sUser = UdbUtil.createRequestUserId();
        // Preview size is sent as 0 by 0, together with the device, model and SDK level from
        // android.os.Build.
        Req.iPreviewHeight = 0;
        Req.iPreviewWidth = 0;
        Req.lRoomId = lRoomId;
        Req.sDevice = android.os.Build.DEVICE;
        Req.sModel = android.os.Build.MODEL;
        Req.iAndroidSdk = android.os.Build.VERSION.SDK_INT;
        addDisposable(getLiveInterService().GetRoomPushUrl(Req)
            .compose(RxThreadComposeUtil.<GetRoomPushUrlRsp>applySchedulers())
            .subscribe(new Consumer<GetRoomPushUrlRsp>() {
                @Override
                public void accept(GetRoomPushUrlRsp rsp) throws Exception {
                    // On iRet 0 the address is cached and the application is tracked as a success
                    // here, not when the up-mic request was accepted.
                    if (rsp.iRet == 0) {
                        NikoAudienceLinkerMgr.getInstance().setMyPushUrlInfo(rsp);
                        getView().onGetMyPushInfoSuccess(rsp);
                        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "success");
                        FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "success");
                    } else {
                        doGetMyPushInfoFailed(rsp.iRet, "");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors pass -1, so only a reply code of 4 can produce the full-room toast.
                    doGetMyPushInfoFailed(-1, throwable.getMessage());
                }
            }));
    }

    /**
     * The LINKING check must run before the reset below: toasts appear only for a user who was
     * still waiting. For example retCode 4 while LINKING shows the full toast, while the same code
     * in NO_LINK or LINKED only logs. The state ends as NO_LINK in every case, even for a user who
     * was LINKED.
     */
    private void doGetMyPushInfoFailed(int retCode, String message) {
        KLog.info("LivingRoom--> doGetMyPushInfoFailed,retCode:" + retCode + "  msg:" + message);
        if (NikoAudienceLinkerMgr.getInstance().getLinkState() == NikoAudienceLinkerMgr.LinkState.LINKING) {
            if (retCode == 4) { //达到麦上最大数量
                ToastUtil.showLong(ResourceUtils.getString(R.string.link_mic_presenter_invite_user_full));
            } else {
                ToastUtil.showLong(ResourceUtils.getString(R.string.get_push_url_failed));
            }
        }
        NikoAudienceLinkerMgr.getInstance().setLinkState(NikoAudienceLinkerMgr.LinkState.NO_LINK);
    }

    /**
     * Chooses the request by link state: LINKING cancels the wait through requestStopWaitMic,
     * while NO_LINK and LINKED both send RequestStopMC. Neither path changes the local link state.
     */
    public void requestStopMic(final long lRoomId) {
        KLog.info("LivingRoom--> requestStopMic,roomId:" + lRoomId + "  linkState:" + NikoAudienceLinkerMgr.getInstance().getLinkState());
        if (NikoAudienceLinkerMgr.getInstance().getLinkState() == NikoAudienceLinkerMgr.LinkState.LINKING) {
            requestStopWaitMic(lRoomId);
        } else {
            // Only subscribeOn is set here, unlike the calls using applySchedulers, so the
            // callbacks run on whichever thread delivers the result; they only log.
            addDisposable(getLiveInterService().RequestStopMC(new RequestStopMCReq(UdbUtil.createRequestUserId(), lRoomId))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<RequestStopMCRsp>() {
                    @Override
                    public void accept(RequestStopMCRsp requestStopMCRsp) throws Exception {
                        KLog.info("LivingRoom--> requestStopMic,success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.info("LivingRoom--> requestStopMic error,msg:" + throwable.getMessage());
                    }
                }));
        }
    }

    public void reportJoinChannel(long lUid, long lRoomId) {
        // Reports a join for the uid the caller passes in, not the logged-in user; the last three
        // arguments are fixed as two empty strings and zero, and the result is only logged.
        addDisposable(getLiveInterService().ReportUserJoined(new ReportUserJoinedReq(lUid, lRoomId, "", "", 0))
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<TafNoReturnRsp>() {
                @Override
                public void accept(TafNoReturnRsp eFreeFlowRsp) throws Exception {
                    KLog.info("LivingRoom--> reportJoinChannel,success");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    KLog.info("LivingRoom--> reportJoinChannel error,msg:" + throwable.getMessage());
                }
            }));
    }

    public void reportLeaveChannel(long lUid, long lRoomId) {
        // Counterpart of reportJoinChannel, with the same io scheduling and log-only handling of
        // success and failure.
        addDisposable(getLiveInterService().ReportUserLeaved(new ReportUserLeavedReq(lUid, lRoomId))
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<TafNoReturnRsp>() {
                @Override
                public void accept(TafNoReturnRsp checkOutRsp) throws Exception {
                    KLog.info("LivingRoom--> reportLeaveChannel,success");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    KLog.info("LivingRoom--> reportLeaveChannel error,msg:" + throwable.getMessage());
                }
            }));
    }

}
