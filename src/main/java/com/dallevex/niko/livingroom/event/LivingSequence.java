/*
 * EventCenter subclass typed to Integer with three constructors that forward nothing, an event
 * code, or a code plus Integer payload to the base.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class LivingSequence extends EventCenter<Integer> {

    public LivingSequence() {

    }

    public LivingSequence(int eventCode) {
        super(eventCode);
    }

    public LivingSequence(int eventCode, Integer data) {
        super(eventCode, data);
    }
}
