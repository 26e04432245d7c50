/*
 * Forwards IM user-setting reads and writes to the IImComponent service. Each result goes back to
 * the view with its key, its value and the result code. Both calls are asynchronous, and the view
 * is fetched with getView only when the callback runs, not when the call is made.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.duowan.HUYA.SettingSetupRsp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.usersystem.presenter.NikoAbsSettingImPresenter;

public class NikoSettingImPresenterImpl extends NikoAbsSettingImPresenter {

    private static String TAG = "NikoSettingImPresenterImpl";

    @Override
    public void setUserSetting(final String key, final String value) {

        ServiceCenter.getService(IImComponent.class).setUserSetting(key, value, new IImModel.MsgCallBack<SettingSetupRsp>() {
            @Override
            protected void callBack(int code, SettingSetupRsp data) {
                // Passes back the key and value captured from the call alongside the service's
                // code and response, so the view can match the result to its request.
                getView().onSetSetting(key, value, code, data);
            }
        });
    }

    @Override
    public void getUserSetting(final String key) {

        ServiceCenter.getService(IImComponent.class).getUserSetting(key, new IImModel.MsgCallBack<String>() {
            @Override
            protected void callBack(int code, String value) {

                getView().onGetSetting(key, code, value);
            }
        });
    }
}
