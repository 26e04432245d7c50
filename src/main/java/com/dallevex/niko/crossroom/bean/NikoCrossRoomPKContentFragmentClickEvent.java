/*
 * Holds click coordinates as ints; the float inputs are truncated toward zero, so 12.9 becomes 12.
 */
package com.dallevex.niko.crossroom.bean;

public class NikoCrossRoomPKContentFragmentClickEvent {

    public int clickX;
    public int clickY;

    public NikoCrossRoomPKContentFragmentClickEvent( float x, float y ) {
        this.clickX = (int) x;
        this.clickY = (int) y;
    }
}
