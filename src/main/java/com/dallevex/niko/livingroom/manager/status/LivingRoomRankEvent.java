/*
 * Plain value object for one living room ranking update; the constructor copies its four arguments
 * into public, mutable fields without checks.
 */
package com.dallevex.niko.livingroom.manager.status;

import com.duowan.Show.NrDataObj;

/**
 * 直播间排行榜事件
 */
public class LivingRoomRankEvent {

    public int rankType;
    public int timeUnit;
    public int rank;   //直播间当前用户排名
    /**
     * Stored exactly as passed; the constructor does not reject null.
     */
    public NrDataObj dataObj;

    public LivingRoomRankEvent(int rankType, int timeUnit, int rank, NrDataObj dataObj){
        this.rankType = rankType;
        this.timeUnit = timeUnit;
        this.rank = rank;
        this.dataObj = dataObj;
    }
}
