/*
 * EventCenter subclass typed to String; the constructors forward nothing, an int code, or a code
 * plus String payload to the base constructors.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class LotteryCopyBarrageEvent extends EventCenter<String>{

    public LotteryCopyBarrageEvent() {

    }

    public LotteryCopyBarrageEvent(int eventCode) {
        super(eventCode);
    }

    public LotteryCopyBarrageEvent(int eventCode, String data) {
        super(eventCode, data);
    }
}
