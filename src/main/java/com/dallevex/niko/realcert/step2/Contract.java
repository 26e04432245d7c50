/*
 * Declares the step-two view/presenter pair. The view sets the verify button to one of three
 * states and shows the exit and retry dialogs, and it inherits the host page's toast and toolbar
 * methods. The presenter takes a captured preview frame plus the camera it came from, and handles
 * navigation to the center page or back to step one.
 */
package com.dallevex.niko.realcert.step2;

import android.hardware.Camera;

import androidx.annotation.IntDef;

import com.dallevex.niko.realcert.NikoRealCertHostPageInterface;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.base.IBaseFragmentView;

interface Contract {

    interface View extends IBaseFragmentView, NikoRealCertHostPageInterface {
        /**
         * Button states passed to setVerifyButton; the VerifyType IntDef limits callers to these
         * three values.
         */
        int TYPE_VERIFY         = 1;
        int TYPE_VERIFY_LOADING = 2;
        int TYPE_VERIFY_RETRY   = 3;

        @IntDef({TYPE_VERIFY, TYPE_VERIFY_LOADING, TYPE_VERIFY_RETRY})
        @interface VerifyType {
        }

        void setVerifyButton(@VerifyType int type);

        void showExitTipsDialog();
        void showRetryDialog();
    }

    abstract class Presenter extends AbsBasePresenter<View> {
        abstract void goToCenter();

        abstract void handleBackPressed();

        /**
         * previewData is a raw frame from the camera preview callback; the camera is passed along
         * with it.
         */
        abstract void setTakePicture(byte[] previewData, Camera camera);
        abstract void goToStepOne();
    }
}
