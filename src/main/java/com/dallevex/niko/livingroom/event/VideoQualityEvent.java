/*
 * EventCenter subclass with an int event type and an optional Boolean payload, named as a result
 * in the second constructor.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class VideoQualityEvent extends EventCenter<Boolean> {
    public VideoQualityEvent(int eventType) {
        super(eventType);
    }

    public VideoQualityEvent(int eventType, Boolean isResult) {
        super(eventType, isResult);
    }
}
