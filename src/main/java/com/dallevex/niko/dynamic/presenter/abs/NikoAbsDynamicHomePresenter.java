/*
 * Abstract presenter bound to NikoIDynamicHomeView that leaves five no-argument operations to
 * subclasses: silentRefresh, stopSilentRefresh, refresh, loadMore and refreshHotLivePage.
 */
package com.dallevex.niko.dynamic.presenter.abs;

import com.dallevex.niko.dynamic.view.NikoIDynamicHomeView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsDynamicHomePresenter extends AbsBasePresenter<NikoIDynamicHomeView> {

    public abstract void silentRefresh();

    public abstract void refreshHotLivePage();

    public abstract void refresh();

    public abstract void loadMore();

    public abstract void stopSilentRefresh();
}
