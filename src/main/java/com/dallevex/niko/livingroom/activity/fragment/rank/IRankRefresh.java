/*
 * Two-tab variant, weekly 0 and history 1; the fragment uses TAB_WEEKLY as its page index.
 */
package com.dallevex.niko.livingroom.activity.fragment.rank;

public interface IRankRefresh {

    int TAB_WEEKLY = 0;

    int TAB_HISTORY = 1;


    void requestRankList(int tabType);

    void onAwardDetailClick(int dataObjType);

}
