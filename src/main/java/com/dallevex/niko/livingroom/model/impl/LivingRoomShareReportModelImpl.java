/*
 * Reports a share event by sending the ReportShareRequest object directly to
 * LivingRoomShareReportService, with no AES step, and subscribes the given subscriber itself.
 */
package com.dallevex.niko.livingroom.model.impl;

import com.duowan.Nimo.ReportShareRequest;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.livingroom.model.ILivingRoomShareReportModel;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomShareReportService;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.utils.RxThreadComposeUtil;

public class LivingRoomShareReportModelImpl implements ILivingRoomShareReportModel {

    @Override
    public void shareReport(RxFragmentLifeManager rxFragmentLifeManager, ReportShareRequest request, DefaultObservableSubscriber subscriber) {
        // The stream ends at fragment DESTROY. With no HttpResultFunc step, the subscriber gets
        // the service emission unchanged, and subscribing here starts the request.
        RetrofitManager.getInstance().get(LivingRoomShareReportService.class).reportShare(request)
                .compose(rxFragmentLifeManager.bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }
}
