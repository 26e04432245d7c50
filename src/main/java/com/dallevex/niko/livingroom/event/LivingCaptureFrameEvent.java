/*
 * EventCenter subclass typed to Integer; besides the code and code-plus-payload constructors, it
 * offers a no-argument one that relies on the base's own no-argument constructor.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class LivingCaptureFrameEvent extends EventCenter<Integer> {

    public LivingCaptureFrameEvent() {

    }

    public LivingCaptureFrameEvent(int eventCode) {
        super(eventCode);
    }

    public LivingCaptureFrameEvent(int eventCode, Integer data) {
        super(eventCode, data);
    }
}
