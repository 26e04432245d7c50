/*
 * Carries no data; receivers react to its arrival alone.
 */
package com.dallevex.niko.common.event;

/**
 * @desc 连麦slot改变事件
 */
public class LinkMicSlotChangeEvent {

    public LinkMicSlotChangeEvent() {
    }
}
