/*
 * An EventCenter with a Boolean payload. Its three constructors only forward to the parent: no
 * arguments, an event id, or an event id plus data.
 */
package com.dallevex.niko.usersystem.event;

import com.dallevex.niko.basebiz.common.EventCenter;

/**
 * 有新的信息没读
 */

public class NewSessionNotifyEvent extends EventCenter<Boolean> {

    public NewSessionNotifyEvent() {
        super();
    }

    public NewSessionNotifyEvent(int eventId) {
        super(eventId);
    }

    public NewSessionNotifyEvent(int eventId, Boolean eventData) {
        super(eventId, eventData);
    }
}
