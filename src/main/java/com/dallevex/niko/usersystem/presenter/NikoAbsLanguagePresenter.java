/*
 * Declares one argument-free load of the language data list for NikoILanguageView presenters.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoILanguageView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsLanguagePresenter extends AbsBasePresenter<NikoILanguageView> {

    public abstract void loadLanguageDataList();
}
