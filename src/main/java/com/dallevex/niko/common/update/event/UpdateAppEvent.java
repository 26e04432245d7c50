/*
 * Event for EventCenter carrying an event code and an optional Boolean payload, built with no
 * data, with a code only, or with a code and a value.
 */
package com.dallevex.niko.common.update.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class UpdateAppEvent extends EventCenter<Boolean> {

    public UpdateAppEvent() {

    }

    public UpdateAppEvent(int eventCode) {
        super(eventCode);
    }

    public UpdateAppEvent(int eventCode, Boolean data) {
        super(eventCode, data);
    }


}
