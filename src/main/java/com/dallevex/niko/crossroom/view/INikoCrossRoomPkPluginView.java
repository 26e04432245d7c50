/*
 * Receives live PK updates: both team scores, a countdown already formatted as a string, each of
 * the top three fan scores per team through its own method, and the start of punishment.
 */
package com.dallevex.niko.crossroom.view;

import com.duowan.Show.PkFanScore;

public interface INikoCrossRoomPkPluginView {

    void onPkScoreChange(int redT, int blueT);

    void onCountDownChange(String time);

    void onChangeInfoRedRankTop1(PkFanScore pkFanScore);

    void onChangeInfoRedRankTop2(PkFanScore pkFanScore);

    void onChangeInfoRedRankTop3(PkFanScore pkFanScore);

    void onChangeInfoBlueRankTop1(PkFanScore pkFanScore);

    void onChangeInfoBlueRankTop2(PkFanScore pkFanScore);

    void onChangeInfoBlueRankTop3(PkFanScore pkFanScore);

    void onStartPunishment();
}
