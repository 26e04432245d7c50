/*
 * Declares signature editing for NikoIEditSignatureView presenters: sending new content, setting
 * default content, and a boolean isSameSignature check on a string.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoIEditSignatureView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsEditSignaturePresenter extends AbsBasePresenter<NikoIEditSignatureView> {

    public abstract void updateSignature(String content);

    public abstract void setDefaultSignature(String content);

    public abstract boolean isSameSignature(String name);
}
