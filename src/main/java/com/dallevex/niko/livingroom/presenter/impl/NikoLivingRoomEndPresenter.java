/*
 * Presents the end-of-live screen. It fetches the ended stream's statistics and follows or
 * unfollows the anchor, passing each outcome to the view as a success or failure callback. Follow
 * latency goes to NikoFollowCollector with the same categories the content presenter uses: "0" for
 * status 200, "2" for other statuses and errors, "1" for timeouts. Unlike that presenter, follow
 * calls here have no in-flight guard and show no toasts, post no events and send no follow
 * reports.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import com.duowan.Show.FollowAnchorRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.bean.NikoEndLiveDataBean;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.livingroom.view.INikoLivingRoomEndView;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.manager.FollowMgr;

import huya.com.libcommon.http.exception.RuntimeCodeException;
import huya.com.libcommon.monitor.NikoFollowCollector;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

public class NikoLivingRoomEndPresenter extends AbsBasePresenter<INikoLivingRoomEndView> {
    private static final String TAG = "NikoLivingRoomEndPresenter";
    /**
     * Model used only for the end-live data request; follow calls go straight to FollowMgr.
     */
    private LivingRoomModelImpl mLivingRoomModelImpl;

    public NikoLivingRoomEndPresenter() {
        this.mLivingRoomModelImpl = new LivingRoomModelImpl();
    }

    /**
     * Counts as a success only when both data and data.liveData are present; a missing part and a
     * thrown error both call onGetEndLiveDataFailed, and the error is also logged.
     */
    public void getEndLiveData(long roomId, long anchorId) {
        KLog.info(TAG, "getEndLiveData roomId: " + roomId + "   anchorId: " + anchorId);
        addDisposable(mLivingRoomModelImpl.getEndLiveData(roomId, anchorId).subscribe(new Consumer<NikoEndLiveDataBean>() {
            @Override
            public void accept(NikoEndLiveDataBean nikoEndLiveDataBean) throws Exception {
                if (nikoEndLiveDataBean.data != null && nikoEndLiveDataBean.data.liveData != null) {
                    getView().onGetEndLiveDataSuccess(nikoEndLiveDataBean);
                } else {
                    getView().onGetEndLiveDataFailed();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().onGetEndLiveDataFailed();
                KLog.info(TAG, "getEndLiveData failed: " + throwable.toString());
            }
        }));
    }

    /**
     * Status 200 sends the returned relation to the view and reports latency as "0". Any other
     * status, or an error, calls onFollowAnchorFailed. A socket timeout reports "1" with code 0,
     * RuntimeCodeException reports "2" with its code, and any other error reports "2" with -1.
     */
    public void followAnchor(long anchorId, long uuid) {
        final long t = System.currentTimeMillis();
        addDisposable(FollowMgr.followAnchor(anchorId, uuid).subscribe(new Consumer<FollowAnchorRsp>() {
            @Override
            public void accept(FollowAnchorRsp followAnchorRsp) throws Exception {
                NikoFollowCollector nikoFollowCollector = NikoMonitorManager.getInstance().getNikoFollowCollector();
                long delta = System.currentTimeMillis() - t;
                if (followAnchorRsp.iStatus == 200) {
                    getView().onFollowAnchorSuccess(followAnchorRsp.iRelation);
                    nikoFollowCollector.reportDeltaTime(delta, "0", followAnchorRsp.iStatus);
                } else {
                    getView().onFollowAnchorFailed();
                    nikoFollowCollector.reportDeltaTime(delta, "2", followAnchorRsp.iStatus);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().onFollowAnchorFailed();
                NikoFollowCollector nikoFollowCollector = NikoMonitorManager.getInstance().getNikoFollowCollector();
                long delta = System.currentTimeMillis() - t;
                if (throwable instanceof SocketTimeoutException) {
                    nikoFollowCollector.reportDeltaTime(delta, "1", 0);
                } else if (throwable instanceof RuntimeCodeException) {
                    nikoFollowCollector.reportDeltaTime(delta, "2", ((RuntimeCodeException) throwable).code);
                } else {
                    nikoFollowCollector.reportDeltaTime(delta, "2", -1);
                }
            }
        }));
    }

    /**
     * Only code 200 passes the response data to onUnFollowAnchorSuccess; other codes and errors
     * call onUnFollowAnchorFailed, and nothing is reported.
     */
    public void unFollowAnchor(long anchorId, long uuid) {
        addDisposable(FollowMgr.unFollowAnchor(anchorId, uuid).subscribe(new Consumer<FollowOptionResponse>() {
            @Override
            public void accept(FollowOptionResponse followOptionResponse) throws Exception {
                if (followOptionResponse.code == 200) {
                    getView().onUnFollowAnchorSuccess(followOptionResponse.data);
                } else {
                    getView().onUnFollowAnchorFailed();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().onUnFollowAnchorFailed();
            }
        }));
    }
}
