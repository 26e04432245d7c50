package com.dallevex.niko.broadcast;

/**
 * The states of the live room's player, as MediaSDKWrapper.getLivingRoomPlayerState() gives them.
 */
public class LivingRoomPlayerStateMgr {

    public enum State {
        /** No stream is being played. */
        IDLE,
        /** A stream was asked for and has not shown a picture yet. */
        LOADING,
        /** The first frame has been drawn. */
        FIRST_RENDER_START,
        /** The stream is showing. */
        PLAYING,
        /** The anchor's stream went away. */
        STOP,
        /** The player failed. */
        ERROR
    }
}
