/*
 * EventCenter subclass with a Boolean payload, constructed from an int event type and, optionally,
 * the value.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class SingleTapEvent extends EventCenter<Boolean> {

    public SingleTapEvent(int eventType) {
        super(eventType);
    }

    public SingleTapEvent(int eventType, Boolean data) {
        super(eventType, data);
    }
}
