/*
 * Fetches the anchor's game profit data for one period and hands the answer to the attached
 * LiveProfitView. requestProfit builds the request and sends it through the living-room service.
 * Success goes to onRefeshSuccess or onGetProfitSuccess according to the refresh flag. Failure
 * goes to onGetProfitFail with the same flag.
 */
package com.dallevex.niko.activityentrace.ui.profit.presenter;

import com.duowan.Show.QueryGameAnchorDataDetailReq;
import com.dallevex.niko.activityentrace.ui.profit.view.LiveProfitView;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import io.reactivex.disposables.Disposable;

public class LiveProfitPresenter extends AbsBasePresenter<LiveProfitView> {

    /**
     * Asks for the profit of one period (the screen's ARG_* values); a refresh answers through
     * onRefeshSuccess. The caller may dispose the request.
     */
    public Disposable requestProfit(int type, boolean isRefresh) {
        // The request carries the current user's id and the period type exactly as given; the type
        // is not checked here.
        QueryGameAnchorDataDetailReq req = new QueryGameAnchorDataDetailReq(UdbUtil.createRequestUserId(), type);
        Disposable disposable = RetrofitManager.getInstance().get(LivingRoomService.class)
                .queryGameAnchorDataDetail(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    // The view may have been detached by the time the answer arrives; in that case
                    // the answer is dropped.
                    LiveProfitView view = getView();
                    if (view == null) {
                        return;
                    }
                    if (isRefresh) {
                        view.onRefeshSuccess(rsp);
                    } else {
                        view.onGetProfitSuccess(rsp);
                    }
                }, throwable -> {
                    LiveProfitView view = getView();
                    if (view != null) {
                        view.onGetProfitFail(throwable, isRefresh);
                    }
                });
        // Kept by the base presenter as well as returned, so the caller can also cancel this one
        // request on its own.
        addDisposable(disposable);
        return disposable;
    }
}
