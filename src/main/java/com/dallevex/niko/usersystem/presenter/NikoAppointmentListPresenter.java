/*
 * Loads an anchor's appointment notice list into IAppointmentListView and sends order or
 * cancel-order requests through AnchorAppointmentApi. Both calls hand their subscription to
 * addDisposable from the base presenter.
 */
package com.dallevex.niko.usersystem.presenter;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.serviceapi.AnchorAppointmentApi;
import com.dallevex.niko.usersystem.view.IAppointmentListView;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

public class NikoAppointmentListPresenter extends AbsBasePresenter<IAppointmentListView> {

    public void queryList(long anchorId) {
        // The loading state is shown before the request is sent. The success path hides it again,
        // while the error path switches to the network error state.
        getView().showLoading(null);
        addDisposable(AnchorAppointmentApi.orderAnchorNoticeList(anchorId)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(anchorNoticeOrderListRsp -> {
                    getView().hideLoading();
                    getView().onAnchorAppointmentList(anchorNoticeOrderListRsp.vAnchorNoticeOrder);
                    KLog.debug("anchorNoticeOrderListRsp is " + anchorNoticeOrderListRsp.toString());
                    KLog.info("queryList size is " + anchorNoticeOrderListRsp.vAnchorNoticeOrder.size());
                }, throwable -> {
                    getView().showNetError();
                    KLog.error(throwable.getMessage());
                }));
    }

    /**
     * The view hears of an order change only when rsp.code is 0. Any other code, and any thrown
     * error, is only logged.
     */
    public void orderAnchorNotice(long anchorId, boolean isOrder) {
        addDisposable(AnchorAppointmentApi.orderAnchorNotice(anchorId, isOrder)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    if (rsp.code == 0) {
                        getView().onOrderState(anchorId, isOrder);
                    }
                    KLog.info("orderAnchorNotice code  is " + rsp.code);

                }, throwable -> KLog.error(throwable.getMessage())));
    }
}
