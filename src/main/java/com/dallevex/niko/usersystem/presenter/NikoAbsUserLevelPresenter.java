/*
 * Declares a presenter for NikoIUserLevelView with one loadData call that takes no arguments.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoIUserLevelView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsUserLevelPresenter extends AbsBasePresenter<NikoIUserLevelView> {
    public abstract void loadData();
}
