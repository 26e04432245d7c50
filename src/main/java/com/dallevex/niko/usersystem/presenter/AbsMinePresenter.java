/*
 * Declares what an IMineView presenter must implement: loading the mine data, and getWhatSAppData,
 * which is driven by a WhatsAppUrlRequest.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.serviceapi.request.WhatsAppUrlRequest;
import com.dallevex.niko.usersystem.view.IMineView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsMinePresenter extends AbsBasePresenter<IMineView> {

    public abstract void getMineData();

    public abstract void getWhatSAppData(WhatsAppUrlRequest whatsAppUrlRequest);

}
