/*
 * Presenter behind the live-room data card, covering follow, unfollow and user-card loading. It
 * also fetches the list of report reasons and submits reports on a room, a barrage message, a
 * nickname, an image, and on IM messages or images. Each request is built from the arguments plus
 * global state: LivingRoomManager's room and anchor ids, UserMgr's logged-in id and the app
 * language. The request goes to the matching report model or IM service call, and the outcome is
 * mapped to view callbacks. Rx subscriptions go to addDisposable, but the two IM reports use plain
 * callbacks and are not registered. Success codes differ by endpoint: 200 for room and barrage
 * reports, 1 for nickname and image reports.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.IMMsgCenterReportRsp;
import com.duowan.Show.UserCardReq;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im_base.api.IHomePageModel;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.livingroom.bean.ReportReasonBean;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.model.ILivingRoomModel;
import com.dallevex.niko.livingroom.model.ILivingRoomReportModel;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.livingroom.model.impl.LivingRoomReportModelImpl;
import com.dallevex.niko.livingroom.serviceapi.request.BarrageReportRequest;
import com.dallevex.niko.livingroom.serviceapi.request.NickImageReportRequest;
import com.dallevex.niko.livingroom.serviceapi.request.NickNameReportRequest;
import com.dallevex.niko.livingroom.serviceapi.request.ReportReasonRequest;
import com.dallevex.niko.livingroom.serviceapi.request.RoomReportRequest;
import com.dallevex.niko.livingroom.serviceapi.response.ReasonResponse;
import com.dallevex.niko.livingroom.serviceapi.response.ReportResponse;
import com.dallevex.niko.livingroom.view.INikoDataCardView;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.dallevex.niko.usersystem.util.TimeUtils;

import huya.com.libcommon.http.exception.RuntimeCodeException;
import huya.com.libcommon.http.exception.ServerException;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.monitor.NikoFollowCollector;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.UUID;

public class NikoDataCardPresenter extends AbsBasePresenter<INikoDataCardView> {

    private static String TAG = "NikoDataCardPresenter";
    private ILivingRoomModel mLivingRoomModel;
    private ILivingRoomReportModel mLivingRoomReportModel;

    public NikoDataCardPresenter() {
        mLivingRoomModel = new LivingRoomModelImpl();
        mLivingRoomReportModel = new LivingRoomReportModelImpl();
    }

    /**
     * 用户投诉
     *
     * @param item
     * @param reportedUid
     */
    public void reportLivingRoom(final ReportReasonBean item, long reportedUid, int liveType) {
        // The room and anchor come from LivingRoomManager, Ssid is fixed at 0, and the reported
        // type is the chosen reason's id. The request is logged before sending.
        RoomReportRequest req = new RoomReportRequest();
        req.setSid(LivingRoomManager.getInstance().getRoomId());
        req.setsUdbId(LivingRoomManager.getInstance().getAnchorId());
        req.setSsid(0L);
        req.setReportedType(item.getId());
        req.setReportedUid(reportedUid);
        req.setSubmitUid(UserMgr.getInstance().getUserUdbId());
        req.setLiveType(liveType);
        KLog.info(TAG, req.toString());
        // No applySchedulers compose is added here, so threading depends on what the model's
        // observable already does.
        addDisposable(mLivingRoomReportModel.nikoReportLivingRoom(req)
                .subscribe(new Consumer<ReportResponse>() {
                    @Override
                    public void accept(ReportResponse reportResponse) {
                        // Code 200 is success. Any other code goes to the one-argument
                        // onReportFailed without the item, while a thrown error goes to the
                        // two-argument overload with code 0.
                        if (reportResponse.getCode() == 200) {
                            getView().onReportSuccess(item);
                        } else {
                            getView().onReportFailed(reportResponse.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().onReportFailed(item, 0);
                    }
                }));
    }

    /**
     * Follows an anchor and times the call. The monitor gets label "0" on status 200, "1" on a
     * socket timeout with code 0, and otherwise "2" with the status, the exception code, or -1.
     * Unlike unFollowAnchor, this method posts no NikoLivingRoomFollowEvent itself.
     */
    public void followAnchor(final long anchorId, final long userId, final String from, boolean isShowToast) {
        final long time = System.currentTimeMillis();
        addDisposable(FollowMgr.followAnchor(anchorId, userId).subscribe(new Consumer<FollowAnchorRsp>() {
            @Override
            public void accept(FollowAnchorRsp rsp) throws Exception {
                NikoFollowCollector nikoFollowCollector = NikoMonitorManager.getInstance().getNikoFollowCollector();
                long costTime = System.currentTimeMillis() - time;
                // Only status 200 is success, and any other status is passed as a string reason to
                // FollowMgr.reportFollow.
                if (rsp.iStatus == 200) {
                    getView().onFollowSuccess(rsp.iRelation);
                    FollowMgr.reportFollow(anchorId, true, true, "", from);
                    nikoFollowCollector.reportDeltaTime(costTime, String.valueOf("0"), rsp.iStatus);
                } else {
                    getView().onFollowFailed(isShowToast);
                    FollowMgr.reportFollow(anchorId, false, true, String.valueOf(rsp.iStatus), from);
                    nikoFollowCollector.reportDeltaTime(costTime, String.valueOf("2"), rsp.iStatus);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A thrown error fails the same way as a bad status, with the exception message as
                // the reason.
                getView().onFollowFailed(isShowToast);
                FollowMgr.reportFollow(anchorId, false, true, throwable.getMessage(), from);

                NikoFollowCollector nikoFollowCollector = NikoMonitorManager.getInstance().getNikoFollowCollector();
                long costTime = System.currentTimeMillis() - time;
                if (throwable instanceof SocketTimeoutException) {
                    nikoFollowCollector.reportDeltaTime(costTime, String.valueOf("1"), 0);
                } else if (throwable instanceof RuntimeCodeException) {
                    nikoFollowCollector.reportDeltaTime(costTime, String.valueOf("2"), ((RuntimeCodeException) throwable).code);
                } else {
                    nikoFollowCollector.reportDeltaTime(costTime, String.valueOf("2"), -1);
                }
            }
        }));
    }

    /**
     * An unfollow's event goes out on the shared bus whether it worked or not; a follow's goes out
     * from FollowMgr.followAnchor.
     */
    private void postFollowEvent(boolean isFollow, boolean isSuccess, long anchorId) {
        NikoLivingRoomFollowEvent event = new NikoLivingRoomFollowEvent();
        event.isFollow = isFollow;
        event.anchorId = anchorId;
        event.isSuccess = isSuccess;
        EventBusManager.post(event);
    }

    /**
     * Only code 200 is success, and response.data is read directly on that path. On success the
     * event is posted before the view update, while on failure the view is told first. In every
     * outcome a follow event with isFollow false goes on the bus, and the result is reported to
     * FollowMgr.
     */
    public void unFollowAnchor(final long anchorId, long userId, final String from) {
        addDisposable(FollowMgr.unFollowAnchor(anchorId, userId).subscribe(new Consumer<FollowOptionResponse>() {
            @Override
            public void accept(FollowOptionResponse response) throws Exception {
                if (response.code == 200) {
                    postFollowEvent(false, true, anchorId);
                    getView().onUnFollowSuccess(response.data.follow);
                    FollowMgr.reportFollow(anchorId, true, false, "", from);
                } else {
                    getView().onUnFollowFailed();
                    postFollowEvent(false, false, anchorId);
                    FollowMgr.reportFollow(anchorId, false, false, String.valueOf(response.code), from);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().onUnFollowFailed();
                postFollowEvent(false, false, anchorId);
                FollowMgr.reportFollow(anchorId, false, false, throwable.getMessage(), from);
            }
        }));
    }

    public void getUserDataInfo(long anchorId) {
        getUserDataInfo(anchorId, true);
    }

    /**
     * Passing false skips showLoading. The request is otherwise identical to the one-argument
     * overload.
     */
    public void getUserDataInfo(long anchorId, boolean isShowLoading) {
        if (isShowLoading) {
            getView().showLoading(null);
        }

        try {
            Integer.parseInt(UserRegionLanguageMgr.getAppLanguageId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserCardReq req = new UserCardReq();
        req.setTId(UdbUtil.createRequestUserId());
        req.setAnchorId(anchorId);
        // With nothing stored, both coordinates are read as "-1", and the parse fallback is also
        // -1, so -1 is what reaches the request.
        String longitude = SharedPreferenceManager.ReadStringPreferences("home_preference", "location_longitude", "-1");
        String latitude = SharedPreferenceManager.ReadStringPreferences("home_preference", "location_latitude", "-1");
        req.setLcid(NumberConvertUtil.parseInt(UserRegionLanguageMgr.getAppLanguageId(), 0));
        req.setILx(NumberConvertUtil.parseInt(longitude, -1));
        req.setILy(NumberConvertUtil.parseInt(latitude, -1));
        // Success hides loading before the view gets the card data. An error only logs and calls
        // showError.
        addDisposable(mLivingRoomModel.getUserDataInfo(req).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    getView().hideLoading();
                    getView().onGetUserInfoSuccess(rsp);
                }, e -> {
                    KLog.error(TAG, e);
                    getView().showError(null);
                }));
    }

    /**
     * Loads report reasons in the app language. Null data or a null list fails with the server
     * message followed by the code; for example, message "ok" and code 0 give "ok0". An empty list
     * fails with a fixed text plus the code. A non-empty list goes to onQueryReportReasonSuccess
     * whatever the reply code is, and a thrown error fails with an empty string.
     */
    public void queryReportReason() {
        ReportReasonRequest req = new ReportReasonRequest();
        req.setLang(UserRegionLanguageMgr.getAppLanguageId());
        addDisposable(mLivingRoomReportModel.queryReportReason(req)
                .subscribe(new Consumer<ReasonResponse>() {
                    @Override
                    public void accept(ReasonResponse reasonResponse) {
                        if (reasonResponse.getData() != null && reasonResponse.getData().getReportReason() != null) {
                            if (reasonResponse.getData().getReportReason().size() == 0) {
                                getView().onQueryReportReasonFailed("data size is 0;   code:" + reasonResponse.getCode());
                            } else {
                                getView().onQueryReportReasonSuccess(reasonResponse.getData().getReportReason());
                            }
                        } else {
                            getView().onQueryReportReasonFailed(reasonResponse.getMessage() + reasonResponse.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().onQueryReportReasonFailed("");
                    }
                }));
    }


    /**
     * 举报弹幕
     */
    public void reportBarrage(long uid, String content, final ReportReasonBean item) {
        // Reports one barrage message from uid with its content. The unique id joins a formatted
        // current time, the room id and the reporter's udb id with underscores, e.g.
        // <time>_123_456 for room 123 and reporter 456.
        BarrageReportRequest req = new BarrageReportRequest();
        req.setContent(content);
        req.setUid(uid);
        req.setUniqueId(TimeUtils.millis2StringForReport(System.currentTimeMillis()) + "_" + LivingRoomManager.getInstance().getRoomId() + "_" + UserMgr.getInstance().getUserUdbId());
        // currentTimeMillis is read again here, so this time can differ slightly from the one
        // inside the unique id.
        req.setAbsMessageTime(System.currentTimeMillis());
        // The returnData string names the report kind, and reportNickName sends "nickName" in the
        // same field.
        req.setReturnData("barrage");
        addDisposable(mLivingRoomReportModel.reportBarrage(req)
                .subscribe(new Consumer<ReportResponse>() {
                    @Override
                    public void accept(ReportResponse reportResponse) throws Exception {
                        // Code 200 is success. Any other code, or a thrown error reported as 0,
                        // reaches onReportFailed together with the item.
                        if (reportResponse.getCode() == 200) {
                            getView().onReportSuccess(item);
                        } else {
                            getView().onReportFailed(item, reportResponse.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogManager.e(TAG, "accept: " + throwable.getMessage());
                        getView().onReportFailed(item, 0);
                    }
                }));
    }

    /**
     * Sends the IM message report through the IM component looked up via ServiceCenter instead of
     * the report model. Any onResponse counts as success regardless of the body, while onError
     * passes its integer code to the view with the item.
     */
    public void reportBarrageOfIm(long messageId, String content, final ReportReasonBean item) {
        ServiceCenter.getService(IImComponent.class).getMessageModule().reportImMsg(messageId, content, new IHomePageModel.HomePageCallback<IMMsgCenterReportRsp>() {
            @Override
            protected void onResponse(IMMsgCenterReportRsp imMsgCenterReportRsp, Object o) {
                getView().onReportSuccess(item);
            }

            @Override
            protected void onError(int i, String s, boolean b) {
                KLog.error(i + " exception:" + s);
                getView().onReportFailed(item, i);
            }
        });
    }

    /**
     * Follows the same flow as reportBarrageOfIm, but sends an image URL instead of message text.
     */
    public void reportImageOfIm(long messageId, String imageUrl, final ReportReasonBean item) {
        ServiceCenter.getService(IImComponent.class).getMessageModule().reportImImage(messageId, imageUrl, new IHomePageModel.HomePageCallback<IMMsgCenterReportRsp>() {
            @Override
            protected void onResponse(IMMsgCenterReportRsp imMsgCenterReportRsp, Object o) {
                getView().onReportSuccess(item);
            }

            @Override
            protected void onError(int i, String s, boolean b) {
                KLog.error(i + " exception:" + s);
                getView().onReportFailed(item, i);
            }
        });
    }

    /**
     * Builds the request the same way as reportBarrage, but for a nickname with returnData
     * "nickName". This endpoint treats code 1, not 200, as success.
     */
    public void reportNickName(long uid, String content, final ReportReasonBean item) {
        NickNameReportRequest req = new NickNameReportRequest();
        req.setContent(content);
        req.setUid(uid);
        req.setUniqueId(TimeUtils.millis2StringForReport(System.currentTimeMillis()) + "_" + LivingRoomManager.getInstance().getRoomId() + "_" + UserMgr.getInstance().getUserUdbId());
        req.setAbsMessageTime(System.currentTimeMillis());
        req.setReturnData("nickName");
        addDisposable(mLivingRoomReportModel.reportNickName(req)
                .subscribe(new Consumer<ReportResponse>() {
                    @Override
                    public void accept(ReportResponse reportResponse) throws Exception {
                        LogUtils.i(reportResponse);
                        if (reportResponse.getCode() == 1) {
                            getView().onReportSuccess(item);
                        } else {
                            getView().onReportFailed(item, reportResponse.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        // A ServerException carries the server's code to the view. Any other error
                        // is logged and reported as code 0.
                        if (throwable instanceof ServerException) {
                            ServerException serverException = (ServerException) throwable;
                            getView().onReportFailed(item, serverException.code);
                        } else {
                            LogManager.e(TAG, "accept: " + throwable.getMessage());
                            getView().onReportFailed(item, 0);
                        }
                    }
                }));
    }

    /**
     * Reports an image posted by uid. The serial joins the uid, the fixed part "_3_" and a random
     * UUID, e.g. 42_3_<uuid> for uid 42, so two reports of the same image get different serials.
     * The attachment type is fixed to "IMG" and isReport to 1.
     */
    public void reportImage(final long uid, String imageUrl, final ReportReasonBean item) {
        KLog.error(imageUrl);
        NickImageReportRequest req = new NickImageReportRequest();
        req.setUid(uid);
        req.setReportTime(System.currentTimeMillis());
        req.setSerial(String.valueOf(uid) + "_3_" + UUID.randomUUID());
        req.setAttcType("IMG");
        req.setAttcUrl(imageUrl);
        req.setIsReport(1);
        addDisposable(mLivingRoomReportModel.reportImage(req)
                .subscribe(new Consumer<ReportResponse>() {
                    @Override
                    public void accept(ReportResponse reportResponse) throws Exception {
                        KLog.info(TAG, reportResponse.toString());

                        // As with nicknames, code 1 is success and any other reply code is passed
                        // on with the item.
                        if (reportResponse.getCode() == 1) {
                            getView().onReportSuccess(item);
                        } else {
                            getView().onReportFailed(item, reportResponse.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A ServerException passes its code to the view. Other errors are logged
                        // and reported as 0.
                        if (throwable instanceof ServerException) {
                            ServerException serverException = (ServerException) throwable;
                            getView().onReportFailed(item, serverException.code);
                        } else {
                            KLog.error("accept: " + throwable.getMessage());
                            getView().onReportFailed(item, 0);
                        }
                    }
                }));
    }


}
