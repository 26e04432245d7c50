/*
 * Extends the home list presenter with a dynamic scroll count and recording of exposure data by
 * user id.
 */
package com.dallevex.niko.firstpage.base.presenter;

import com.dallevex.niko.firstpage.base.view.IHomeListView;

public abstract class AbsPopularListPresenter<T extends IHomeListView> extends AbsHomeListPresenter<T> {

    public abstract int getDynamicScrollCount();

    public abstract void addExposureData(long uid);
}
