package com.dallevex.niko.livingroom.event;

/**
 * Description:专注模式打招呼事件
 */

public class NikoOnSayHiClickEvent {
}
