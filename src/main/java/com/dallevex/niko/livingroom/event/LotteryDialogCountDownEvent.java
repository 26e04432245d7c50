/*
 * EventCenter subclass typed to Long; because the payload is boxed, a null Long can be passed as
 * well as any numeric value, and both go unchanged to the base.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class LotteryDialogCountDownEvent extends EventCenter<Long>{

    public LotteryDialogCountDownEvent() {

    }

    public LotteryDialogCountDownEvent(int eventCode) {
        super(eventCode);
    }

    public LotteryDialogCountDownEvent(int eventCode, Long data) {
        super(eventCode, data);
    }
}
