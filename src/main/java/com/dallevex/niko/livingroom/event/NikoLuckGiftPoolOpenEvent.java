package com.dallevex.niko.livingroom.event;

/**
 * 幸运礼物奖池打开事件
 */

public class NikoLuckGiftPoolOpenEvent {
    // 留空，纯方法回调
}
