package com.dallevex.niko.dynamic.event;

/**
 * 发布动态
 */
public class NikoPostDynamicEvent {
}
