/*
 * Holds a single long user id, set through the constructor.
 */
package com.dallevex.niko.crossroom.bean;

public class DataCardEvent {

    public long udbUserId;

    public DataCardEvent( long udbUserId ) {
        this.udbUserId = udbUserId;
    }
}
