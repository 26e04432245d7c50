/*
 * Pairs the real-name certification screen's view and presenter: the view can show four pages and
 * host toasts and the toolbar, and the presenter opens the first two pages.
 */
package com.dallevex.niko.realcert;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.base.IBaseActivityView;

interface Contract {
    interface View extends IBaseActivityView, NikoRealCertHostPageInterface {
        void showCenterPage();

        void showStepOnePage();

        void showStepTwoPage();

        void showResultPage();
    }

    abstract class Presenter extends AbsBasePresenter<View> {

        abstract void startCenterPage();

        abstract void startStepOnePage();
    }
}
