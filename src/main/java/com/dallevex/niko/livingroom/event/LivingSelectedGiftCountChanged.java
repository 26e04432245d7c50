/*
 * Carries a single int count with no range check, so zero or negative values pass through.
 */
package com.dallevex.niko.livingroom.event;

public class LivingSelectedGiftCountChanged {

    public int count;

    public LivingSelectedGiftCountChanged(int count){
        this.count = count;
    }
}
