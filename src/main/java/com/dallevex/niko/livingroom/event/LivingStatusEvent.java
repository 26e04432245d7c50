/*
 * EventCenter subclass whose payload is a LivingRoomBean; its constructors forward the event code
 * and optional bean unchanged, and the no-argument form uses the base's default constructor.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.bean.LivingRoomBean;

public class LivingStatusEvent extends EventCenter<LivingRoomBean> {

    public LivingStatusEvent() {

    }

    public LivingStatusEvent(int eventCode) {
        super(eventCode);
    }

    public LivingStatusEvent(int eventCode, LivingRoomBean data) {
        super(eventCode, data);
    }
}
