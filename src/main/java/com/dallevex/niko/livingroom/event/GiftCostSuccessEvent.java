package com.dallevex.niko.livingroom.event;

/**
 * Description:礼物消费成功事件类
 */
public class GiftCostSuccessEvent {
}
