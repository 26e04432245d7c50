/*
 * Declares nickname editing for NikoIEditNameView presenters: sending a new name, setting a
 * default name, and a boolean isSameName check.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoIEditNameView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsEditNamePresenter extends AbsBasePresenter<NikoIEditNameView> {

    public abstract void updateNickName(String name);

    public abstract void setDefaultNickName(String name);

    public abstract boolean isSameName(String name);
}
