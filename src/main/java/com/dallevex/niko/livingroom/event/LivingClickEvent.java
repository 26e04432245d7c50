/*
 * EventCenter subclass typed to Integer, with no-argument, event-code and event-code-plus-payload
 * constructors that all defer to matching base constructors.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class LivingClickEvent extends EventCenter<Integer> {

    public LivingClickEvent() {

    }

    public LivingClickEvent(int eventCode) {
        super(eventCode);
    }

    public LivingClickEvent(int eventCode, Integer data) {
        super(eventCode, data);
    }
}
