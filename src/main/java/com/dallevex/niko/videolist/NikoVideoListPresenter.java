/*
 * Turns user actions on a video-moment list into backend calls and reports the results to the
 * INikoVideoListView returned by getView(). Each public method builds one reactive request, checks
 * the status field of the response, then calls a view callback; some also show toasts, post
 * event-bus events or send report events. Every subscription is handed to addDisposable. The class
 * keeps no state between calls apart from the TAG constant, so the methods can be called in any
 * order.
 */
package com.dallevex.niko.videolist;

import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.FavorMomentReq;
import com.duowan.Show.GetMomentByMidRsp;
import com.duowan.Show.ShareMomentRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.dynamic.IDynamicApi;
import com.dallevex.niko.dynamic.api.DynamicApi;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.dallevex.niko.usersystem.serviceapi.AnchorAppointmentApi;
import com.dallevex.niko.videolist.util.VideoListReportUtil;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NikoVideoListPresenter extends AbsBasePresenter<INikoVideoListView> {
    private final String TAG = "NikoVideoListPresenter";

    public NikoVideoListPresenter() {
    }

    /**
     * Fetches the appointment notice orders for udbId and passes vAnchorNoticeOrder to the view
     * without changing it; on an error it only logs the message, so the view is never told the
     * call failed.
     */
    public void queryList(long udbId) {
        addDisposable(AnchorAppointmentApi.orderAnchorNoticeList(udbId)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(anchorNoticeOrderListRsp -> {
                    getView().onAnchorAppointmentList(anchorNoticeOrderListRsp.vAnchorNoticeOrder);
                    KLog.debug("anchorNoticeOrderListRsp is " + anchorNoticeOrderListRsp.toString());
                    KLog.info("queryList size is " + anchorNoticeOrderListRsp.vAnchorNoticeOrder.size());
                }, e -> {
                    KLog.error(e.getMessage());
                }));


    }

    /**
     * Two guards end the call quietly with only a log line: a nonzero iRet, or a null tMoment.
     * Only a zero iRet that carries a moment reaches onData. No scheduler is set here, so the
     * callback runs on whatever thread the DynamicApi observable delivers on.
     */
    public void getMomentByMid(long momId) {
        addDisposable(DynamicApi.getInstance().getMomentByMid(momId)
                .subscribe(new Consumer<GetMomentByMidRsp>() {
                               @Override
                               public void accept(GetMomentByMidRsp rsp) {
                                   if (rsp.iRet != 0) {
                                       KLog.info("iRet is " + rsp.iRet);
                                       return;
                                   }

                                   if (rsp.tMoment == null) {
                                       KLog.info("tMoment is null");
                                       return;
                                   }
                                   getView().onData(rsp.tMoment);
                               }
                           }, e -> {
                               KLog.error("An exception occurs when call getMomentByMid\n" + e.getMessage());
                           }
                ));

    }

    /**
     * Builds a FavorMomentReq from the request user id, the moment id, 1 for praise or 0 for
     * unpraise, and a trailing 0. It subscribes on the io scheduler and observes on the Android
     * main thread, so the view callbacks run on the UI thread.
     */
    public void praise(long lMomId, boolean isPraise) {
        KLog.info("praise() lMomId is " + lMomId + ",isPraise is " + isPraise);
        addDisposable(RetrofitManager.getInstance().get(IDynamicApi.class)
                .sendPraiseMoment(new FavorMomentReq(UdbUtil.createRequestUserId(), lMomId, isPraise ? 1 : 0, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favorMomentRsp -> {
                    // Both iRet 0 and iRet 3 count as success and pass the server's iCount on; for
                    // example, iRet 3 with iCount 12 gives onPraiseSuccess(lMomId, isPraise, 12).
                    // Any other code, and any thrown error, calls onFollowFailed(isPraise).
                    if (favorMomentRsp.iRet == 0 || favorMomentRsp.iRet == 3) {
                        getView().onPraiseSuccess(lMomId, isPraise, favorMomentRsp.iCount);
                    } else {
                        getView().onFollowFailed(isPraise);
                    }

                    KLog.info(TAG, "praise iRet is " + favorMomentRsp.iRet + "count is " + favorMomentRsp.iCount);
                }, e -> {
                    KLog.error(e.getMessage());
                    getView().onFollowFailed(isPraise);
                })
        );
    }

    /**
     * Only iRet 0 updates the view. It uses lMomId and iCount from the response, not the momId
     * argument. Nonzero codes and errors are only logged.
     */
    public void shareMoment(long momId, String roomId) {
        addDisposable(DynamicApi.getInstance().shareMoment(momId, roomId).subscribe(new Consumer<ShareMomentRsp>() {
                           @Override
                           public void accept(ShareMomentRsp shareMomentRsp) throws Exception {
                               if(shareMomentRsp.iRet == 0) {
                                   getView().onShareCountUpdate(shareMomentRsp.lMomId, shareMomentRsp.iCount);
                               }
                               KLog.info(TAG, "shareMoment iRet is " + shareMomentRsp.iRet + "momId is " + shareMomentRsp.lMomId + ",count is " + shareMomentRsp.iCount);
                           }
                       }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                    }
                }
        ));

    }

    /**
     * followAnchor receives only the target id and the current user's udbId, so isFollow is not
     * part of the request. isFollow is used only for the failure callback, the bus event and the
     * report.
     */
    public void follow(long targetUdbId, boolean isFollow) {
        KLog.info("follow() udbId is " + targetUdbId + ",isFollow is " + isFollow);
        addDisposable(FollowMgr.followAnchor(targetUdbId, UserMgr.getInstance().getUserUdbId())
                .subscribe(rsp -> {
                    KLog.info(rsp.toString());
                    if (rsp.iStatus == 200) {
                        // Success means iStatus 200. The follow state sent to the view comes from
                        // iRelation: 1 or 3 gives true, and any other value, such as 0 or 2, gives
                        // false. The view therefore shows the relation the server returned rather
                        // than the requested isFollow.
                        getView().onFollowSuccess(targetUdbId, (rsp.iRelation == 1 || rsp.iRelation == 3) ? true : false);
                        // Each of the three outcome paths calls the view, posts a
                        // NikoLivingRoomFollowEvent and sends a follow report, so event listeners
                        // learn about failures as well as successes.
                        postFollowEvent(isFollow, true, targetUdbId);
                        FollowMgr.reportFollow(targetUdbId, true, isFollow, "", "video_moment");
                    } else {
                        getView().onFollowFailed(isFollow);
                        postFollowEvent(isFollow, false, targetUdbId);
                        FollowMgr.reportFollow(targetUdbId, false, isFollow, rsp.sMsg, "video_moment");
                    }
                    KLog.info(TAG, "follow iStatus is " + rsp.iStatus);
                }, e -> {
                    KLog.error(e.getMessage());
                    // On a thrown error the report reason is the exception message; on a non-200
                    // status the reason is the server's sMsg.
                    FollowMgr.reportFollow(targetUdbId, false, isFollow, e.getMessage(), "video_moment");
                    getView().onFollowFailed(isFollow);
                    postFollowEvent(isFollow, false, targetUdbId);
                }));

    }

    /**
     * Packs the requested direction, the outcome and the anchor id into one event and posts it
     * through EventBusManager.
     */
    private void postFollowEvent(boolean isFollow, boolean isSuccess, long anchorId) {
        NikoLivingRoomFollowEvent followEvent = new NikoLivingRoomFollowEvent();
        followEvent.isFollow = isFollow;
        followEvent.anchorId = anchorId;
        followEvent.isSuccess = isSuccess;
        EventBusManager.post(followEvent);
    }

    /**
     * The response is never inspected, so any emitted value counts as success. It then shows the
     * success toast, posts an EventCenter carrying 100004 and momId, and sends a success report.
     * Only a thrown error takes the failure path.
     */
    public void removeMoment(long momId) {
        KLog.info("removeMoment() momId is " + momId);
        addDisposable(DynamicApi.getInstance().removeMoment(momId)
                .subscribe(rsp -> {
                            ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_delete_success), Toast.LENGTH_SHORT);
                            EventBusManager.post(new EventCenter(100004, momId));
                            KLog.info("success");
                            VideoListReportUtil.reportDynamicDetaiDeleteClick("dynamic", "success", "video_moment");
                        }
                        , e -> {
                            ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_delete_failed), Toast.LENGTH_SHORT);
                            KLog.error("An exception occurs when call removeMoment\n" + e.getMessage());
                            VideoListReportUtil.reportDynamicDetaiDeleteClick("dynamic", "fail\u3010\u672a\u77e5\u9519\u8bef\u3011", "video_moment");
                        }
                ));
    }

    /**
     * Same pattern as removeMoment: any emitted response is treated as success and only an error
     * shows the failure toast. No bus event is posted, and reporting goes through the private
     * helper below.
     */
    public void reportMoment(long momId) {
        KLog.info("reportMoment() momId is " + momId);
        addDisposable(DynamicApi.getInstance().reportMoment(momId)
                .subscribe(rsp -> {
                            ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.living_report_success), Toast.LENGTH_SHORT);
                            KLog.info("success");
                            reportDynamicDetailReportClick("success");
                        }
                        , e -> {
                            ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.report_failed_toast_text), Toast.LENGTH_SHORT);
                            KLog.error("An exception occurs when call reportMoment\n" + e.getMessage());
                            reportDynamicDetailReportClick("fail\u3010\u672a\u77e5\u9519\u8bef\u3011");
                        }
                ));
    }

    /**
     * Fixes the first and last report arguments to "comment" and "video_moment", so callers supply
     * only the result text.
     */
    private void reportDynamicDetailReportClick(String result) {
        VideoListReportUtil.reportDynamicDetailReportClick("comment", result, "video_moment");
    }

}
