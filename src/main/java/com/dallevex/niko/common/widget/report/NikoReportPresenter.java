/*
 * Sends user reports (chat lines, nicknames, avatars, IM messages and images, live rooms), then
 * shows the outcome and records a tracking event. Each public method builds a request from a
 * NikoReportData and the chosen ReportReasonBean. It sends the request either through the shared
 * mLivingRoomReportModel with an RxJava subscribe or through the IM component's message module
 * callback. Every path ends in onReportSuccess or onReportFailed, which pick the toast or event
 * and the tracker label from the report type and reason id. Success codes differ by endpoint: 200
 * for barrage and room, 1 for nickname and image, and any onResponse for IM.
 */
package com.dallevex.niko.common.widget.report;

import android.annotation.SuppressLint;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.IMMsgCenterReportRsp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.event.NikoImReportSuccessEvent;
import com.dallevex.niko.im_base.api.IHomePageModel;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.livingroom.bean.ReportReasonBean;
import com.dallevex.niko.livingroom.model.ILivingRoomReportModel;
import com.dallevex.niko.livingroom.model.impl.LivingRoomReportModelImpl;
import com.dallevex.niko.livingroom.serviceapi.request.BarrageReportRequest;
import com.dallevex.niko.livingroom.serviceapi.request.NickImageReportRequest;
import com.dallevex.niko.livingroom.serviceapi.request.NickNameReportRequest;
import com.dallevex.niko.livingroom.serviceapi.request.RoomReportRequest;
import com.dallevex.niko.livingroom.serviceapi.response.ReportResponse;
import com.dallevex.niko.usersystem.util.TimeUtils;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.exception.ServerException;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.functions.Consumer;

import java.util.UUID;

/**
 * Keeps no per-report state; each call captures its data and reason in final parameters so the
 * asynchronous callbacks can route the result later.
 */
public class NikoReportPresenter extends AbsBasePresenter<INikoReportView> {
    /**
     * Log tag used in the error branches of the Rx-based reports.
     */
    private static String TAG = "NikoReportPresenter";
    /**
     * Created with the presenter and shared by the barrage, nickname, image and room reports.
     */
    private ILivingRoomReportModel mLivingRoomReportModel = new LivingRoomReportModelImpl();


    /**
     * The suppressed lint checks concern the value returned by subscribe, which is not kept here.
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void reportBarrage(final NikoReportData mNikoReportData, final ReportReasonBean item) {
        BarrageReportRequest barrage = new BarrageReportRequest();
        barrage.setContent(mNikoReportData.mReportTextContent);
        barrage.setUid(mNikoReportData.mReportUserUdbUserId);
        // Unique id is the formatted current time, the reported user's mReportUserYomeId and the
        // reporter's udb id joined by underscores, e.g. "<time>_123_456". currentTimeMillis is
        // read again on the next line, so the two times may differ by a few milliseconds.
        barrage.setUniqueId(TimeUtils.millis2StringForReport(System.currentTimeMillis()) + "_" + mNikoReportData.mReportUserYomeId + "_" + UserMgr.getInstance().getUserUdbId());
        barrage.setAbsMessageTime(System.currentTimeMillis());
        // Tags the request as "barrage"; the nickname path uses "nickName" in the same field.
        barrage.setReturnData("barrage");
        mLivingRoomReportModel.reportBarrage(barrage).subscribe(new Consumer<ReportResponse>() {
            @Override
            public void accept(ReportResponse barrageReportResponse) throws Exception {
                // Only 200 counts as success here, so a code of 1, which nickname and image treat
                // as success, is reported as a failure.
                if (barrageReportResponse.getCode() == 200) {
                    onReportSuccess(mNikoReportData, item);
                } else {
                    onReportFailed(mNikoReportData, item, barrageReportResponse.getCode());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Barrage errors are not unwrapped as ServerException, so every thrown error
                // reaches onReportFailed with code 0 and the toast shows no number.
                LogManager.e(TAG, "accept: " + throwable.getMessage());
                onReportFailed(mNikoReportData, item, 0);
            }
        });

    }

    public void reportBarrageOfIm(final NikoReportData mNikoReportData, final ReportReasonBean item) {
        // The IM component is fetched from ServiceCenter on each call and used without a null
        // check, so it has to be registered before a report is sent.
        IImComponent serviceComponent = ServiceCenter.getService(IImComponent.class);
        // Sends the reported user's udb id and the text content. onResponse ignores the returned
        // data, so any response counts as success.
        serviceComponent.getMessageModule().reportImMsg(mNikoReportData.mReportUserUdbUserId, mNikoReportData.mReportTextContent, new IHomePageModel.HomePageCallback<IMMsgCenterReportRsp>() {
            @Override
            protected void onResponse(IMMsgCenterReportRsp data, Object key) {
                onReportSuccess(mNikoReportData, item);
            }

            @Override
            protected void onError(int errorCode, String errMsg, boolean isNetworkError) {
                // The IM error code is passed through unchanged; when it is positive it is
                // appended to the failure toast.
                KLog.error(errorCode + " exception:" + errMsg);
                onReportFailed(mNikoReportData, item, errorCode);
            }
        });
    }

    public void reportImageOfIm(final NikoReportData mNikoReportData, final ReportReasonBean item) {
        IImComponent serviceComponent = ServiceCenter.getService(IImComponent.class);
        // Same flow as reportBarrageOfIm but through reportImImage; the reported image is
        // identified by mReportTextContent, not by mReportUserAvatarUrl.
        serviceComponent.getMessageModule().reportImImage(mNikoReportData.mReportUserUdbUserId, mNikoReportData.mReportTextContent, new IHomePageModel.HomePageCallback<IMMsgCenterReportRsp>() {
            @Override
            protected void onResponse(IMMsgCenterReportRsp data, Object key) {
                onReportSuccess(mNikoReportData, item);
            }

            @Override
            protected void onError(int errorCode, String errMsg, boolean isNetworkError) {
                KLog.error(errorCode + " exception:" + errMsg);
                onReportFailed(mNikoReportData, item, errorCode);
            }
        });
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void reportNickName(final NikoReportData mNikoReportData, final ReportReasonBean item) {
        NickNameReportRequest nickName = new NickNameReportRequest();
        // Content is the reported user's nickname, where barrage reports send the message text.
        nickName.setContent(mNikoReportData.mReportUserNickName);
        nickName.setUid(mNikoReportData.mReportUserUdbUserId);
        nickName.setUniqueId(TimeUtils.millis2StringForReport(System.currentTimeMillis()) + "_" + mNikoReportData.mReportUserYomeId + "_" + UserMgr.getInstance().getUserUdbId());
        nickName.setAbsMessageTime(System.currentTimeMillis());
        nickName.setReturnData("nickName");
        mLivingRoomReportModel.reportNickName(nickName).subscribe(new Consumer<ReportResponse>() {
            @Override
            public void accept(ReportResponse nickNameReportResponse) throws Exception {
                LogUtils.e(nickNameReportResponse);
                // Nickname reports succeed on code 1, unlike the 200 used by barrage and room
                // reports.
                if (nickNameReportResponse.getCode() == 1) {
                    onReportSuccess(mNikoReportData, item);
                } else {
                    onReportFailed(mNikoReportData, item, nickNameReportResponse.getCode());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A ServerException carries the server's code, which is forwarded so the toast
                // shows it; any other error maps to 0.
                if (throwable instanceof ServerException) {
                    ServerException e = (ServerException) throwable;
                    LogUtils.e(e.code + "");
                    onReportFailed(mNikoReportData, item, e.code);
                } else {
                    LogManager.e(TAG, "accept: " + throwable.getMessage());
                    onReportFailed(mNikoReportData, item, 0);
                }
            }
        });

    }

    /*------------------举报图片------------------*/
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void reportImage(final NikoReportData mNikoReportData, final ReportReasonBean item) {
        // Logs the avatar URL at error level before the request is built.
        KLog.error(mNikoReportData.mReportUserAvatarUrl);
        NickImageReportRequest nickImage = new NickImageReportRequest();
        nickImage.setUid(mNikoReportData.mReportUserUdbUserId);
        nickImage.setReportTime(System.currentTimeMillis());
        // Serial is the reported udb id, "_3_" and a random UUID, e.g. "456_3_<uuid>", so repeated
        // reports of the same avatar get distinct serials.
        nickImage.setSerial(mNikoReportData.mReportUserUdbUserId + "_3_" + UUID.randomUUID());
        nickImage.setAttcType("IMG");
        nickImage.setAttcUrl(mNikoReportData.mReportUserAvatarUrl);
        // Always sent as 1 from this path.
        nickImage.setIsReport(1);
        mLivingRoomReportModel.reportImage(nickImage).subscribe(new Consumer<ReportResponse>() {
            @Override
            public void accept(ReportResponse nickImageReportResponse) {
                KLog.info(TAG, nickImageReportResponse.toString());
                // Success is code 1, as for nicknames; other codes go to onReportFailed and appear
                // in the toast when positive.
                if (nickImageReportResponse.getCode() == 1) {
                    onReportSuccess(mNikoReportData, item);
                } else {
                    onReportFailed(mNikoReportData, item, nickImageReportResponse.getCode());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable instanceof ServerException) {
                    ServerException e = (ServerException) throwable;
                    onReportFailed(mNikoReportData, item, e.code);
                } else {
                    KLog.error("accept: " + throwable.getMessage());
                    onReportFailed(mNikoReportData, item, 0);
                }
            }
        });
    }


    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void reportLivingRoom(final NikoReportData mNikoReportData, final ReportReasonBean item) {
        RoomReportRequest livingRoomReportRequest = new RoomReportRequest();
        // The room is identified by the reported user's mReportUserYomeId, and ssid is fixed at 0.
        livingRoomReportRequest.setSid(mNikoReportData.mReportUserYomeId);
        livingRoomReportRequest.setSsid(0L);
        // The reason id itself is sent as the reported type. Positive ids are also tracked by
        // their number in the living-room branch of the outcome handlers.
        livingRoomReportRequest.setReportedType(item.getId());
        livingRoomReportRequest.setReportedUid(mNikoReportData.mReportUserUdbUserId);
        // Submitter is the current user's udb id from UserMgr.
        livingRoomReportRequest.setSubmitUid(UserMgr.getInstance().getUserUdbId());
        mLivingRoomReportModel.nikoReportLivingRoom(livingRoomReportRequest).subscribe(new Consumer<ReportResponse>() {
            @Override
            public void accept(ReportResponse livingRoomReportResponse) {
                if (livingRoomReportResponse.getCode() == 200) {
                    onReportSuccess(mNikoReportData, item);
                } else {
                    onReportFailed(mNikoReportData, item, livingRoomReportResponse.getCode());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Every error, including a ServerException, becomes code 0 here, so room failures
                // from thrown errors never show a server code.
                onReportFailed(mNikoReportData, item, 0);

            }
        });

    }

    /**
     * The toast-or-event choice depends only on the reason id, while tracking depends on the
     * report type first. A -900004 reason on a room report posts the event but matches no tracking
     * case. Ids not listed in a branch log nothing, e.g. type 7 with -900003. Example: type 5 with
     * -900005 posts the event and tracks IM_DETAIL_REPORT with "lllegeal send picture" and
     * "success".
     */
    private void onReportSuccess(NikoReportData data, ReportReasonBean bean) {
        // IM chat and IM picture reports notify via event instead of a toast
        if (bean.getId() == -900004 || bean.getId() == -900005) {
            // Posts the event with the reported user's udb id instead of showing a toast.
            EventBusManager.post(new NikoImReportSuccessEvent(data.mReportUserUdbUserId));
        } else {
            ToastUtil.showShort(ResourceUtils.getString(R.string.report_success_toast_text));
        }
        if (isImReportType(data.mReportType)) {
            if (bean.getId() == -900004) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT, "reason", "improper chats", "result", "success");
            } else if (bean.getId() == -900002) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT, "reason", "lllegeal avatar", "result", "success");
            } else if (bean.getId() == -900001) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT, "reason", "nickname violation", "result", "success");
            } else if (bean.getId() == -900005) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT, "reason", "lllegeal send picture", "result", "success");
            }
        } else if (data.mReportType == 7) {
            if (bean.getId() == -900002) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.HOME_PAGE_REPORT, "reason", "lllegeal avatar", "result", "success");
            } else if (bean.getId() == -900001) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.HOME_PAGE_REPORT, "reason", "nickname violation", "result", "success");
            }
        } else {
            if (bean.getId() == -900002) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT, "reason", "lllegeal avatar", "result", "success");
            } else if (bean.getId() == -900003) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT, "reason", "improper chats", "result", "success");
            } else if (bean.getId() == -900001) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT, "reason", "nickname violation", "result", "success");
            } else if (bean.getId() > 0) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT, "reason", String.valueOf(bean.getId()), "result", "success");
            }
        }
    }

    /**
     * Uses the same type and reason branching as onReportSuccess but always shows a toast and
     * never posts the event. A positive code is appended, e.g. 403 gives "<failed text> 403". Zero
     * or negative codes show the text alone.
     */
    private void onReportFailed(NikoReportData data, ReportReasonBean bean, int code) {
        if (code > 0) {
            ToastUtil.showShort(ResourceUtils.getString(R.string.report_failed_toast_text) + " " + code);
        } else {
            ToastUtil.showShort(ResourceUtils.getString(R.string.report_failed_toast_text));
        }
        if (isImReportType(data.mReportType)) {
            if (bean.getId() == -900004) {
                // The result string embeds the code, so a local error records "fail[0]".
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT, "reason", "improper chats", "result", "fail[" + code + "]");
            } else if (bean.getId() == -900002) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT, "reason", "lllegeal avatar", "result", "fail[" + code + "]");
            } else if (bean.getId() == -900001) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT, "reason", "nickname violation", "result", "fail[" + code + "]");
            } else if (bean.getId() == -900005) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_DETAIL_REPORT, "reason", "lllegeal send picture", "result", "fail[" + code + "]");
            }
        } else if (data.mReportType == 7) {
            if (bean.getId() == -900002) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.HOME_PAGE_REPORT, "reason", "lllegeal avatar", "result", "fail[" + code + "]");
            } else if (bean.getId() == -900001) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.HOME_PAGE_REPORT, "reason", "nickname violation", "result", "fail[" + code + "]");
            }
        } else {
            if (bean.getId() == -900002) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT, "reason", "lllegeal avatar", "result", "fail[" + code + "]");
            } else if (bean.getId() == -900003) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT, "reason", "improper chats", "result", "fail[" + code + "]");
            } else if (bean.getId() == -900001) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT, "reason", "nickname violation", "result", "fail[" + code + "]");
            } else if (bean.getId() > 0) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ROOM_REPORT, "reason", String.valueOf(bean.getId()), "result", "fail[" + code + "]");
            }
        }
    }

    /**
     * Types 4, 5 and 6 take the IM branch, which is checked before type 7. Every other type falls
     * to the living-room branch.
     */
    private boolean isImReportType(int type) {
        return type == 4 ||
                type == 6 ||
                type == 5;
    }
}
