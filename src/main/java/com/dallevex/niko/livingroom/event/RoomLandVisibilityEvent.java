/*
 * Event type carrying an optional Boolean payload on EventCenter, built from an int event type
 * code.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class RoomLandVisibilityEvent extends EventCenter<Boolean> {

    public RoomLandVisibilityEvent(int eventType) {
        super(eventType);
    }

    public RoomLandVisibilityEvent(int eventType, Boolean data) {
        super(eventType, data);
    }
}
