/*
 * Declares profile edits for NikoIPersonalInfoView presenters: the avatar from a file string, the
 * gender as an int limited by the UserInfoBean.Gender annotation plus a tips flag, and the
 * birthday set and read back as a long.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoIPersonalInfoView;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsPersonalInfoPresenter extends AbsBasePresenter<NikoIPersonalInfoView> {
    public abstract void updateAvatar(String file);
    public abstract void updateGender(@UserInfoBean.Gender int gender, boolean tips);
    public abstract void updateBirthday(long birthday);
    public abstract long getBirthday();
}
