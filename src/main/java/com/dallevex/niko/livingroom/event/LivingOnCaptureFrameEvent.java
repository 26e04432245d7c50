/*
 * EventCenter subclass typed to Bitmap, offering only no-argument and event-code constructors;
 * none of them takes a Bitmap payload.
 */
package com.dallevex.niko.livingroom.event;

import android.graphics.Bitmap;

import com.dallevex.niko.basebiz.common.EventCenter;

public class LivingOnCaptureFrameEvent extends EventCenter<Bitmap> {

    public LivingOnCaptureFrameEvent() {

    }

    public LivingOnCaptureFrameEvent(int eventCode) {
        super(eventCode);
    }

}
