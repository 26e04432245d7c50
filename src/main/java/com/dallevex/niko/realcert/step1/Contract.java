/*
 * Contract for step one: the view opens the album, previews a picked picture and shows upload
 * errors. The presenter stores the picked Uri, clears it, handles back press and runs the upload.
 */
package com.dallevex.niko.realcert.step1;

import android.net.Uri;

import com.dallevex.niko.realcert.NikoRealCertHostPageInterface;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.base.IBaseFragmentView;

interface Contract {
    interface View extends IBaseFragmentView, NikoRealCertHostPageInterface {
        void goToAlbum();

        void showPreviewPicture(Uri uri);

        void showErrorDialog(String title, String content);
    }

    abstract class Presenter extends AbsBasePresenter<Contract.View> {

        abstract void setPreviewPicture(Uri picturePath);

        abstract void removePreview();

        abstract void handleBackPressed();

        abstract void upload();
    }
}
