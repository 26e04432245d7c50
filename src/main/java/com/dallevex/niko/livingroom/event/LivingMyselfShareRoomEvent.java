/*
 * Bundles the platfrom string and room id passed to the constructor into two public mutable
 * fields.
 */
package com.dallevex.niko.livingroom.event;

public class LivingMyselfShareRoomEvent {

    public String platfrom;
    public long roomId;

    public LivingMyselfShareRoomEvent(String platfrom,long roomId){
        this.platfrom = platfrom;
        this.roomId = roomId;
    }
}
