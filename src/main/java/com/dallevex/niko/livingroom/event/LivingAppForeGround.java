/*
 * EventCenter subclass typed to Boolean whose two constructors forward an int event code, and
 * optionally a Boolean payload, straight to the base.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class LivingAppForeGround extends EventCenter<Boolean> {

    public LivingAppForeGround(int eventCode) {
        super(eventCode);
    }

    public LivingAppForeGround(int eventCode, Boolean data) {
        super(eventCode, data);
    }
}
