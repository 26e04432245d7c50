/*
 * Holds argument keys plus two type codes: 1 for viewer, 2 for waiting.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.view;

public interface IAudioViewerModule {

    String KEY_TYPE = "KEY_TYPE";
    int TYPE_VIEWER = 1;
    int TYPE_WAITING = 2;

    String KEY_SEAT_INDEX = "KEY_SEAT_INDEX";

}
