/*
 * Fragment view contract for the main page: toggles for VIP check-in and the game pager tab,
 * end-margin updates given in dp, and the follow button with its unread count.
 */
package com.dallevex.niko.homepage.ui.view;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface NikoMainView extends IBaseFragmentView {

    void showVipCheckIn(boolean show);

    void showGamePagerTab(boolean show);

    void updateBtnRankMarinEnd(int dp);

    void updateTabLayoutMarinEnd(int dp);

    void updateBtnFollow(boolean show, int countFollowUnRead);
}
