/*
 * Declares five lottery queries, each pairing a Nimo request bean with its matching response type.
 * Every method takes a RxFragmentLifeManager, the request and a DefaultObservableSubscriber typed
 * to that response. None returns a value, so results and errors arrive only through the
 * subscriber.
 */
package com.dallevex.niko.livingroom.model;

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

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

public interface ILotteryModel {

    void queryLotteryEventListFront(RxFragmentLifeManager lifeManager, QueryLotteryEventListReq req, DefaultObservableSubscriber<QueryLotteryEventListRsp> sub);

    /**
     * Uses the Front request and response pair, while queryLotteryHistory uses the Back pair; keep
     * the pairs matched.
     */
    void queryLotteryInfo(RxFragmentLifeManager lifeManager, QueryLotteryEventFrontReq req, DefaultObservableSubscriber<QueryLotteryEventFrontRsp> sub);

    void queryLotteryHistory(RxFragmentLifeManager lifeManager, QueryLotteryEventBackReq req, DefaultObservableSubscriber<QueryLotteryEventBackRsp> sub);

    void queryParticipantCount(RxFragmentLifeManager lifeManager, QueryParticipantCountReq req, DefaultObservableSubscriber<QueryParticipantCountRsp> sub);

    void queryLotteryResult(RxFragmentLifeManager lifeManager, QueryEventResultReq req, DefaultObservableSubscriber<QueryEventResultRsp> sub);
}
