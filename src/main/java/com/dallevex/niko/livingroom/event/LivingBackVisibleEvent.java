/*
 * EventCenter subclass typed to Boolean; both constructors pass the int event code and the
 * optional Boolean payload through to the base unchanged.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class LivingBackVisibleEvent extends EventCenter<Boolean> {

    public LivingBackVisibleEvent(int eventCode) {
        super(eventCode);
    }

    public LivingBackVisibleEvent(int eventCode, Boolean data) {
        super(eventCode, data);
    }
}
