/*
 * Declares what an ICompetitionView presenter must implement: loading competitions by date, by
 * scroll from a last date over a duration, or by refresh, plus reserving a competition or
 * cancelling a reservation by its id.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.ICompetitionView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsCompetitionPresenter extends AbsBasePresenter<ICompetitionView>  {

    public abstract void getCompetitionsByDate(long date);

    public abstract void getCompetitionsByScroll(long lastDate, int duration);

    public abstract void getCompetitionsByRefresh(long date);

    public abstract void reserveCompetition(long competitionId);

    public abstract void cancelReserveCompetition(long competitionId);

}
