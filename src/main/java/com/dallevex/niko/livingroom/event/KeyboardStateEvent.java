/*
 * EventCenter subclass typed to Boolean; an int event code, with or without a Boolean payload, is
 * forwarded unchanged to the base constructors.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class KeyboardStateEvent extends EventCenter<Boolean> {

    public KeyboardStateEvent(int eventCode) {
        super(eventCode);
    }

    public KeyboardStateEvent(int eventCode, Boolean data) {
        super(eventCode, data);
    }
}
