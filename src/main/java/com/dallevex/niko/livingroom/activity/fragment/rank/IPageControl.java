/*
 * Contract for a parent that pages between rank screens. It moves back, forward or to a given
 * page, receives award-detail clicks and registers timer listeners. The value registerTimer
 * returns is added to a countdown so that later reported times can be subtracted.
 */
package com.dallevex.niko.livingroom.activity.fragment.rank;

public interface IPageControl {

    int PAGE_DEFAULT_FANS_RANK = 0;

    int PAGE_STREAMER_DAILY_RANK = 1;

    int PAGE_STEAMER_WEEKLY_RANK = 2;


    void prePage();

    void nextPage();

    void switchTo(int page);

    void onAwardDetailClick(int dataObjType);

    long registerTimer(ITimerListener timerListener);

    public interface ITimerListener {
        void onTimeChanged(long time);
    }

}
