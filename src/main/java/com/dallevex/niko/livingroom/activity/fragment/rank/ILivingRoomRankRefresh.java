/*
 * Tab constants for daily, weekly and history, and callbacks for requesting lists and award
 * details.
 */
package com.dallevex.niko.livingroom.activity.fragment.rank;

public interface ILivingRoomRankRefresh {

    int TAB_DAILY = 0;

    int TAB_WEEKLY = 1;

    int TAB_HISTORY = 2;


    void requestRankList(int tabType);

    void onAwardDetailClick(int dataObjType);

}
