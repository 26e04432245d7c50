/*
 * Callbacks a zilch result view fires: end with a result, start anew, or open settings.
 */
package com.dallevex.niko.livingroom.game.zilch.ui.listener;

import com.duowan.Show.QueryZilchResultRsp;

public interface ZilchResultListener {

    void endZilch(QueryZilchResultRsp zilchResultRsp);

    void onNewZilchGame();

    void toZilchSetting();
}
