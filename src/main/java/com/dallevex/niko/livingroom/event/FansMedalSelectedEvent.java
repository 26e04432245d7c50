/*
 * Wraps a single FanMedal reference, stored as given in a public mutable field.
 */
package com.dallevex.niko.livingroom.event;

import com.duowan.Show.FanMedal;

public class FansMedalSelectedEvent {

    public FanMedal fanMedal; // 选中的粉丝灯牌

    public FansMedalSelectedEvent(FanMedal fanMedal){
        this.fanMedal = fanMedal;
    }
}
