/*
 * Receives the presenter's formatted mm:ss countdown, punishment state and red/blue scores.
 */
package com.dallevex.niko.audio_pk.view;

public interface INikoAudioPkPluginView {
    void onCountDownChange(String time);
    void updatePunishment(int iReason);
    void onStartPunishment();
    void onPkScoreChange(long red,long blue);
}
