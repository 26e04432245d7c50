/*
 * Declares a presenter for NikoIUserLevelIntroView whose loading step is chosen by an int activity
 * type.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoIUserLevelIntroView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsUserLevelIntroPresenter extends AbsBasePresenter<NikoIUserLevelIntroView> {

    public abstract void loadData(int nActiveType);
}
