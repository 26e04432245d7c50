/*
 * An event that carries one public boolean, set at construction, saying whether a new payment
 * channel exists.
 */
package com.dallevex.niko.usersystem.event;

/**
 * 有新的支付通道
 */
public class NewPayChannelEvent {
    // 是否有新的支付通道
    public boolean isHaveNewPayChannel;

    public NewPayChannelEvent(boolean isHaveNewPayChannel){
        this.isHaveNewPayChannel = isHaveNewPayChannel;
    }
}
