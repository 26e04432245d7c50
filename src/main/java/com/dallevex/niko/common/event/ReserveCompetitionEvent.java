/*
 * EventCenter event typed to carry ReserveCompetitionResponse.Data; its constructors forward
 * nothing, an event type, or a type with a payload to the matching base constructor.
 */
package com.dallevex.niko.common.event;

import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.serviceapi.response.ReserveCompetitionResponse;

public class ReserveCompetitionEvent extends EventCenter<ReserveCompetitionResponse.Data> {
    public ReserveCompetitionEvent() {
    }

    public ReserveCompetitionEvent(int eventType) {
        super(eventType);
    }

    public ReserveCompetitionEvent(int eventType, ReserveCompetitionResponse.Data data) {
        super(eventType, data);
    }
}
