/*
 * Offers two ranking queries as Observables for the caller to subscribe to. One takes a
 * RankRequest and yields a RankBean; the other takes a QueryRankingReq and yields a
 * QueryRankingRsp.
 */
package com.dallevex.niko.livingroom.model;

import com.duowan.Show.QueryRankingReq;
import com.duowan.Show.QueryRankingRsp;
import com.dallevex.niko.livingroom.bean.RankBean;
import com.dallevex.niko.livingroom.serviceapi.request.RankRequest;

import io.reactivex.Observable;

public interface NikoILivingRoomRankModel {
    Observable<RankBean> rank(RankRequest request);

    Observable<QueryRankingRsp> queryRanking(QueryRankingReq queryRankingReq);
}
