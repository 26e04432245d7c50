/*
 * Declares a single call that sends a share report. It passes the outcome to a raw-typed
 * subscriber, so the result type is not checked at compile time.
 */
package com.dallevex.niko.livingroom.model;

import com.duowan.Nimo.ReportShareRequest;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

/**
 * 分享上报
 */
public interface ILivingRoomShareReportModel {

    void shareReport(RxFragmentLifeManager lifeManager, ReportShareRequest request, DefaultObservableSubscriber sub);
}
