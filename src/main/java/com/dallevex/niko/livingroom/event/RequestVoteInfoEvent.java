/*
 * EventCenter subclass typed to Long; both constructors forward an int code and an optional boxed
 * Long payload to the base.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class RequestVoteInfoEvent extends EventCenter<Long> {

    public RequestVoteInfoEvent(int eventCode) {
        super(eventCode);
    }

    public RequestVoteInfoEvent(int eventCode, Long data) {
        super(eventCode, data);
    }
}
