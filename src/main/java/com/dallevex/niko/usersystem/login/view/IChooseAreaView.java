package com.dallevex.niko.usersystem.login.view;

import com.dallevex.niko.usersystem.bean.AreaCode;

import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * View for choosing the area code of a phone number.
 */
public interface IChooseAreaView extends IBaseActivityView {

    void loadSuccess(AreaCode areaCode);
}
