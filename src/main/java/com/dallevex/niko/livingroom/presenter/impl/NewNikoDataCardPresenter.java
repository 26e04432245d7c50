/*
 * Drives a data card for a live-room anchor. It subscribes to network calls for ordering a
 * broadcast notice, following, unfollowing, loading the user card and loading video moments, then
 * forwards each outcome to the attached view through getView(). Every Rx subscription is passed to
 * addDisposable, so the base presenter holds them all together. Follow and unfollow outcomes also
 * go out as a NikoLivingRoomFollowEvent on the shared event bus and are reported through
 * FollowMgr. Follow calls are additionally timed for the follow monitor.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.UserCardReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.model.ILivingRoomModel;
import com.dallevex.niko.livingroom.model.ILivingRoomReportModel;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.livingroom.model.impl.LivingRoomReportModelImpl;
import com.dallevex.niko.livingroom.view.INewNikoDataCardView;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.dallevex.niko.usersystem.serviceapi.AnchorAppointmentApi;
import com.dallevex.niko.videolist.NikoVideoListModel;

import huya.com.libcommon.http.exception.RuntimeCodeException;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.monitor.NikoFollowCollector;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

public class NewNikoDataCardPresenter extends AbsBasePresenter<INewNikoDataCardView> {
    private static String TAG = "NikoDataCardPresenter";
    private ILivingRoomModel mLivingRoomModel;
    private ILivingRoomReportModel mLivingRoomReportModel;
    public NewNikoDataCardPresenter() {
        mLivingRoomModel = new LivingRoomModelImpl();
        mLivingRoomReportModel = new LivingRoomReportModelImpl();
    }

    /**
     * Asks the server to turn the anchor's notice on or off. The view is told only when the reply
     * code is 0, while the code is logged in every case. An error is only logged and no view
     * callback runs, so the view keeps whatever state it showed before.
     */
    public void orderAnchorNotice(long anchorId, boolean isOrder) {
        addDisposable(AnchorAppointmentApi.orderAnchorNotice(anchorId, isOrder).compose(RxThreadComposeUtil.applySchedulers()).subscribe(rsp -> {
            if (rsp.code == 0) {
                getView().onOrderState(anchorId, isOrder);
            }
            KLog.info("orderAnchorNotice code  is " + rsp.code);
        }, e -> {
            KLog.error(e.getMessage());
        }));
    }

    /**
     * Follows an anchor and times the round trip from this call to the reply. The monitor gets the
     * label "0" for status 200, "1" for a socket timeout and "2" for any other status or error.
     * Alongside the label it gets the status, 0 for a timeout, the exception code, or -1 for an
     * unknown error. isShowToast is used only by the view's failure callback.
     */
    public void followAnchor(final long anchorId, final long userId, final String from, boolean isShowToast) {
        final long time = System.currentTimeMillis();
        addDisposable(FollowMgr.followAnchor(anchorId, userId).subscribe(new Consumer<FollowAnchorRsp>() {
            @Override
            public void accept(FollowAnchorRsp rsp) throws Exception {
                NikoFollowCollector nikoFollowCollector = NikoMonitorManager.getInstance().getNikoFollowCollector();
                // Measured from the timestamp taken before subscribing; for example, a reply 350
                // ms after the call gives costTime 350.
                long costTime = System.currentTimeMillis() - time;
                // Only status 200 counts as success, and rsp.iRelation is handed to the view as it
                // arrives.
                if (rsp.iStatus == 200) {
                    getView().onFollowSuccess(rsp.iRelation);
                    postFollowEvent(true, true, anchorId);
                    FollowMgr.reportFollow(anchorId, true, true, "", from);
                    nikoFollowCollector.reportDeltaTime(costTime, String.valueOf("0"), rsp.iStatus);
                } else {
                    // Any non-200 status is a failure, and the status number becomes the reason
                    // string given to FollowMgr.reportFollow.
                    getView().onFollowFailed(isShowToast);
                    postFollowEvent(true, false, anchorId);
                    FollowMgr.reportFollow(anchorId, false, true, String.valueOf(rsp.iStatus), from);
                    nikoFollowCollector.reportDeltaTime(costTime, String.valueOf("2"), rsp.iStatus);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A thrown error takes the same view and event path as a non-200 status, but its
                // exception message is the report reason.
                getView().onFollowFailed(isShowToast);
                postFollowEvent(true, false, anchorId);
                FollowMgr.reportFollow(anchorId, false, true, throwable.getMessage(), from);

                NikoFollowCollector nikoFollowCollector = NikoMonitorManager.getInstance().getNikoFollowCollector();
                long costTime = System.currentTimeMillis() - time;
                // The branches are exclusive. A timeout reports code 0 because no server status
                // exists, while a RuntimeCodeException supplies its own code.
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
     * Builds and posts a follow event for other bus subscribers: isFollow separates follow from
     * unfollow, and isSuccess carries the outcome for anchorId.
     */
    private void postFollowEvent(boolean isFollow, boolean isSuccess, long anchorId) {
        NikoLivingRoomFollowEvent event = new NikoLivingRoomFollowEvent();
        event.isFollow = isFollow;
        event.anchorId = anchorId;
        event.isSuccess = isSuccess;
        EventBusManager.post(event);
    }

    /**
     * Unfollows an anchor, and only code 200 counts as success. Unlike followAnchor, no timing
     * goes to the follow monitor. A 200 reply is expected to carry data, because
     * response.data.follow is read directly.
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

    /**
     * Public entry that always shows the loading state before the request.
     */
    public void getUserDataInfo(long anchorId) {
        getUserDataInfo(anchorId, true);
    }

    /**
     * Builds a UserCardReq from the requester id, the anchor, the app language as an integer lcid
     * with 0 as the parse fallback, and the stored coordinates.
     */
    private void getUserDataInfo(long anchorId, boolean isShowLoading) {
        if (isShowLoading) {
            getView().showLoading(null);
        }

        UserCardReq req = new UserCardReq();
        req.setTId(UdbUtil.createRequestUserId());
        req.setAnchorId(anchorId);
        // Coordinates are kept as preference strings and are read with a default of "-1". The
        // parse fallback is also -1, so an unknown position is sent as -1 on both axes.
        String longitude = SharedPreferenceManager.ReadStringPreferences("home_preference", "location_longitude", "-1");
        String latitude = SharedPreferenceManager.ReadStringPreferences("home_preference", "location_latitude", "-1");
        req.setLcid(NumberConvertUtil.parseInt(UserRegionLanguageMgr.getAppLanguageId(), 0));
        req.setILx(NumberConvertUtil.parseInt(longitude, -1));
        req.setILy(NumberConvertUtil.parseInt(latitude, -1));
        // On success, loading is hidden before the data is shown. On error, only showError is
        // called.
        addDisposable(mLivingRoomModel.getUserDataInfo(req).compose(RxThreadComposeUtil.applySchedulers()).subscribe(rsp -> {
            getView().hideLoading();
            getView().onGetUserInfoSuccess(rsp);
        }, e -> {
            KLog.error(TAG, e);
            getView().showError(null);
        }));
    }

    /**
     * Fetches video moments for id, passing 0L and true, and hands the list to the view. The error
     * consumer is empty, so on failure the view receives nothing.
     */
    public void getVideoMoments(long id) {
        Disposable disposable = NikoVideoListModel.getInstance().fetchUserData(id, 0L,
                true, list -> {
                    getView().onGetMoments(list);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // fetchUserData can yield a null disposable, so a subscription is registered only when one
        // exists.
        if (disposable != null) {
            addDisposable(disposable);
        }
    }
}
