/*
 * Contract for the center page: the presenter reports the certification result to the view through
 * setupStatus, and the view calls startNext when the user wants to continue.
 */
package com.dallevex.niko.realcert.center;

import com.dallevex.niko.realcert.NikoRealCertHostPageInterface;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.base.IBaseFragmentView;

interface Contract {
    interface View extends IBaseFragmentView, NikoRealCertHostPageInterface {
        void setupStatus(boolean isSuccess);
    }


    abstract class Presenter extends AbsBasePresenter<View> {
        abstract void startNext();
    }
}
