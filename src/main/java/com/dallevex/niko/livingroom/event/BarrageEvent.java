/*
 * Carries an integer event code, optionally with a Boolean payload, and passes both unchanged to
 * the EventCenter base constructors.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class BarrageEvent extends EventCenter {

    public BarrageEvent(int eventCode) {
        super(eventCode);
    }

    public BarrageEvent(int eventCode, Boolean data) {
        super(eventCode, data);
    }
}
