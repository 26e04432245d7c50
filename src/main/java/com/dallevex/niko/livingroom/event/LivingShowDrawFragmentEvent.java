package com.dallevex.niko.livingroom.event;

/**
 * 展开专注模式
 */

public class LivingShowDrawFragmentEvent {
    //留空，用实例化的方式通知展开专注模式
}
