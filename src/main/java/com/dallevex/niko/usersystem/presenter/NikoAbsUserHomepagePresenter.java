/*
 * Declares a presenter for NikoIUserHomepageView that loads a user's homepage data by user id.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoIUserHomepageView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsUserHomepagePresenter extends AbsBasePresenter<NikoIUserHomepageView> {

    public abstract void loadData(long uid);

}
