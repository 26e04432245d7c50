/*
 * Public holder for a room's popularity countdown and current viewer count.
 */
package com.dallevex.niko.common.websocket.bean;

public class RealTimePopularityEvent {

    //直播间id
    public long roomId;

    //倒计时多久，大于0就显示
    public long countDown;
    //当前观看的人数
    public int peopleCount;
}
