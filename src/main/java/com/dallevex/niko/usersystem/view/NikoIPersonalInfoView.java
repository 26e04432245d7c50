/*
 * Declares callbacks that fill the personal info screen from a UserInfoBean and report avatar
 * upload failures.
 */
package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.view.base.IBaseActivityView;

public interface NikoIPersonalInfoView extends IBaseActivityView {

    void setupUserInfo(UserInfoBean userInfoBean);

    void showUploadAvatarFailed(int code, String msg);
}
