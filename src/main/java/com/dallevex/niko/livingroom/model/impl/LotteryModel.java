/*
 * Issues lottery queries for the current event, history, event list, result and participant count
 * through LotteryService. It sends the Nimo request objects directly, without an AES step. Each
 * method subscribes the given subscriber itself, so the request starts on the call. Three of the
 * five bind to fragment DESTROY; the history and event-list queries do not.
 */
package com.dallevex.niko.livingroom.model.impl;

import com.duowan.Nimo.QueryEventResultReq;
import com.duowan.Nimo.QueryEventResultRsp;
import com.duowan.Nimo.QueryLotteryEventBackReq;
import com.duowan.Nimo.QueryLotteryEventBackRsp;
import com.duowan.Nimo.QueryLotteryEventFrontReq;
import com.duowan.Nimo.QueryLotteryEventFrontRsp;
import com.duowan.Nimo.QueryLotteryEventListReq;
import com.duowan.Nimo.QueryLotteryEventListRsp;
import com.duowan.Nimo.QueryParticipantCountReq;
import com.duowan.Nimo.QueryParticipantCountRsp;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.livingroom.model.ILotteryModel;
import com.dallevex.niko.livingroom.serviceapi.api.LotteryService;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.utils.RxThreadComposeUtil;

public class LotteryModel implements ILotteryModel {
    /**
     * Looks up LotteryService from RetrofitManager on every call instead of caching it.
     */
    private LotteryService api() {
        return RetrofitManager.getInstance().get(LotteryService.class);
    }

    @Override
    public void queryLotteryInfo(RxFragmentLifeManager rxFragmentLifeManager, QueryLotteryEventFrontReq req, DefaultObservableSubscriber<QueryLotteryEventFrontRsp> subscriber) {
        // Ends at fragment DESTROY. There is no HttpResultFunc step, so the subscriber receives
        // QueryLotteryEventFrontRsp as emitted.
        api().queryLotteryInfo(req).compose(rxFragmentLifeManager.<QueryLotteryEventFrontRsp>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void queryLotteryHistory(RxFragmentLifeManager rxFragmentLifeManager, QueryLotteryEventBackReq req, DefaultObservableSubscriber<QueryLotteryEventBackRsp> subscriber) {
        // This chain has no bindUntilEvent step, so only the subscriber's own disposal stops
        // delivery after the fragment is gone.
        api().queryLotteryHistory(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void queryLotteryEventListFront(RxFragmentLifeManager rxFragmentLifeManager, QueryLotteryEventListReq req, DefaultObservableSubscriber<QueryLotteryEventListRsp> subscriber) {
        // Same shape as queryLotteryHistory: thread setup and subscription only, with no lifecycle
        // binding.
        api().queryLotteryEventListFront(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void queryLotteryResult(RxFragmentLifeManager rxFragmentLifeManager, QueryEventResultReq req, DefaultObservableSubscriber<QueryEventResultRsp> subscriber) {
        // Bound to fragment DESTROY, like queryLotteryInfo.
        api().queryLotteryResult(req).compose(rxFragmentLifeManager.<QueryEventResultRsp>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void queryParticipantCount(RxFragmentLifeManager rxFragmentLifeManager, QueryParticipantCountReq req, DefaultObservableSubscriber<QueryParticipantCountRsp> subscriber) {
        // Bound to fragment DESTROY; the count response is delivered unchanged to the subscriber.
        api().queryParticipantCount(req).compose(rxFragmentLifeManager.<QueryParticipantCountRsp>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }
}
