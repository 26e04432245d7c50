/*
 * Declares two paging actions for a follow or fan list: refresh, with its pull-to-refresh origin,
 * and loadMore, with its auto-loading origin.
 */
package com.dallevex.niko.im.presenter;

import com.dallevex.niko.im.view.INikoImFollowOrFanListView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoImAbsFollowOrFansListPresenter extends AbsBasePresenter<INikoImFollowOrFanListView> {

    public abstract void refresh(boolean fromPullToRefresh);

    public abstract void loadMore(boolean fromAutoLoading);
}
