/*
 * Presenter for the PK result view, adding no behaviour beyond AbsBasePresenter.
 */
package com.dallevex.niko.crossroom.presenter;

import com.dallevex.niko.crossroom.view.INikoPkResultView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public class NikoPkResultPresenter extends AbsBasePresenter<INikoPkResultView> {

    public NikoPkResultPresenter() {
    }
}
