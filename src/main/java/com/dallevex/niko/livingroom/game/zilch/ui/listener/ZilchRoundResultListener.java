/*
 * Callbacks a zilch round result view fires to replay or dismiss, each carrying the history
 * response.
 */
package com.dallevex.niko.livingroom.game.zilch.ui.listener;

import com.duowan.Show.QueryZilchHistoryRsp;

public interface ZilchRoundResultListener {

    void onAgain(QueryZilchHistoryRsp zilchHistoryRsp);

    void onDismiss(QueryZilchHistoryRsp zilchHistoryRsp);
}
