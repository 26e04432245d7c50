/*
 * Data-less event object whose type alone carries the meaning.
 */
package com.dallevex.niko.utils;

public class NikoFinishRoomEvent {

    public NikoFinishRoomEvent() {
    }

}
