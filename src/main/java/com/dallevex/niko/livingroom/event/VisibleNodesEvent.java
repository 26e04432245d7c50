/*
 * Plain event object carrying a single visibility flag fixed at construction.
 */
package com.dallevex.niko.livingroom.event;

public class VisibleNodesEvent {
    public boolean isVisable;

    public VisibleNodesEvent(boolean isVisable) {
        this.isVisable = isVisable;
    }

}
