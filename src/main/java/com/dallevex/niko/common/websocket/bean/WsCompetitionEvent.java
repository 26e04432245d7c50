/*
 * Competition update whose messageType matches one of the three TYPE_ codes; data is an untyped
 * Object that the reader must cast.
 */
package com.dallevex.niko.common.websocket.bean;

public class WsCompetitionEvent {

    public static final int TYPE_COMPETITION_STATUS_CHANGE = 1;    // 状态变更
    public static final int TYPE_COMPETITION_SUPPORT_RATE_CHANGE = 2;    // 支持率变更
    public static final int TYPE_COMPETITION_MY_SUPPORTED = 3;    // 我的支持成功
    //如果有额外数据可以丢在data属性里
    public int messageType;
    public Object data;
}
