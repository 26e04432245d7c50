/*
 * Holds one public flag, isExtend, set by the constructor and mutable afterwards.
 */
package com.dallevex.niko.livingroom.event;

/**
 * 嘉宾座位组是否展开状态
 */

public class NikoGuestSeatGroupStateEvent {
    public boolean isExtend;
    public NikoGuestSeatGroupStateEvent(boolean isExtend){
        this.isExtend = isExtend;
    }
}
