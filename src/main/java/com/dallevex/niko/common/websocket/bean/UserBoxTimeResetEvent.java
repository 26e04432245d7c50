/*
 * Public holder for a single countdown value used to reset a user box timer.
 */
package com.dallevex.niko.common.websocket.bean;

public class UserBoxTimeResetEvent {
    //倒计时，默认单位是秒
    public int countDown;
}
