/*
 * Declares two argument-free loads for ILanguageView presenters, one for the app language list and
 * one for the resource language list.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.ILanguageView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsLanguagePresenter extends AbsBasePresenter<ILanguageView> {

    public abstract void loadAppLanguageDataList();

    public abstract void loadResourceLanguageDataList();

}
