/*
 * Carries a code with a rank-up or rank-top response. Each constructor fills a different subset of
 * fields, so readers must null-check both responses.
 */
package com.dallevex.niko.common.websocket.bean;

import com.dallevex.niko.common.bean.TransDownRankTopRsp;
import com.dallevex.niko.common.bean.TransDownRankUpRsp;

public class RankBarrageEvent {
    public int code;
    public TransDownRankUpRsp rankUpRsp;
    public TransDownRankTopRsp rankTopRsp;

    public RankBarrageEvent(int code, TransDownRankUpRsp rankUpRsp) {
        this.rankUpRsp = rankUpRsp;
        this.code = code;
    }

    public RankBarrageEvent(int code,TransDownRankTopRsp rankTopRsp) {
        this.code = code;
        this.rankTopRsp = rankTopRsp;
    }

    /**
     * Leaves code at 0, unlike the other two constructors.
     */
    public RankBarrageEvent(TransDownRankUpRsp rankUpRsp,TransDownRankTopRsp rankTopRsp) {
        this.rankUpRsp = rankUpRsp;
        this.rankTopRsp = rankTopRsp;
    }
}
