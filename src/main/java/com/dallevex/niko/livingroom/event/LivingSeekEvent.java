/*
 * EventCenter subclass typed to Integer; its no-argument, code and code-plus-payload constructors
 * each defer to the matching base constructor.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class LivingSeekEvent extends EventCenter<Integer> {

    public LivingSeekEvent() {

    }

    public LivingSeekEvent(int eventCode) {
        super(eventCode);
    }

    public LivingSeekEvent(int eventCode, Integer data) {
        super(eventCode, data);
    }
}
