/*
 * Carries six int measurements of the player view in public mutable fields, plus a toString that
 * lists each one by name.
 */
package com.dallevex.niko.livingroom.event;

public class NikoLivingPlayerSizeEvent {
    public int locationY;
    public int parentHeight;
    public int width;
    public int height;
    public int padding;
    public int top;

    /**
     * Argument order is locationY, parentHeight, width, height, padding, top; all are ints, so
     * swapping two of them still compiles.
     */
    public NikoLivingPlayerSizeEvent(int locationY, int parentHeight, int width,
            int height, int padding, int top) {
        this.locationY = locationY;
        this.parentHeight = parentHeight;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.top = top;
    }

    /**
     * Leaves every measurement at 0 until the fields are assigned directly.
     */
    public NikoLivingPlayerSizeEvent() {
    }

    @Override
    public String toString() {
        return "NikoLivingPlayerSizeEvent{" +
                "locationY=" + locationY +
                ", parentHeight=" + parentHeight +
                ", width=" + width +
                ", height=" + height +
                ", padding=" + padding +
                ", top=" + top +
                '}';
    }
}
