/*
 * Pairs player parameters with a stream fetch state. The state starts as NONE and playParams as
 * null.
 */
package com.dallevex.niko.livingroom.bean;

import com.dallevex.niko.common.widget.video.INikoPlayer;

public class StreamInfoBean {
    public enum StreamState{
        GET_STREAM_END,
        GET_STREAM_SUCCESS,
        GET_STREAM_FAILED,
        NONE
    }
    public INikoPlayer.PlayParams playParams;
    public StreamState streamState = StreamState.NONE;
}
