/*
 * Plain event object holding one flag fixed at construction.
 */
package com.dallevex.niko.livingroom.event;

public class TimerCutdownEvent {
    public boolean isCutdown;

    public TimerCutdownEvent(boolean isCutdown) {
        this.isCutdown = isCutdown;
    }
}
