/*
 * Declares list control for NikoIFollowOrFanListView presenters: first load, refresh and load
 * more, all without arguments, plus notifyFollowItem for a single NikoAnchorFollowInfoBean entry.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.view.NikoIFollowOrFanListView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsFollowOrFansListPresenter extends AbsBasePresenter<NikoIFollowOrFanListView> {



    public abstract void loadFirst();

    public abstract void refresh();

    public abstract void loadMore();

    public abstract void notifyFollowItem(NikoAnchorFollowInfoBean bean);

}
