/*
 * Loads the area-code list through AreaCodeUtil and hands the result to the view. A load error is
 * passed on as a message for the view to show.
 */
package com.dallevex.niko.usersystem.login.presenter.impl;

import com.dallevex.niko.usersystem.bean.AreaCode;
import com.dallevex.niko.usersystem.login.presenter.AbsSelectAreaPresenter;
import com.dallevex.niko.usersystem.login.util.AreaCodeUtil;

public class SelectAreaPresenterImpl extends AbsSelectAreaPresenter {
    @Override
    public void loadAreaCode() {
        // The listener reports the outcome, success or error, to the view.
        AreaCodeUtil.loadAreaCode(new AreaCodeUtil.OnLoadListener() {
            @Override
            public void onSuccess(AreaCode areaCode) {
                getView().loadSuccess(areaCode);
            }

            @Override
            public void onError(String msg) {
                getView().showError(msg);
            }
        });
    }
}
