/*
 * Event holding only an integer type, 0 unless assigned.
 */
package com.dallevex.niko.dailytask;

public class DailyTaskShowInfoEvent {

    public int type;

    public DailyTaskShowInfoEvent() {
    }

}
