/*
 * Declares the profile edits an IPersonalInfoView presenter must implement: the avatar from a
 * local file path, the nickname through the UserSysNickNameReq type, and sex and birthday through
 * the app's own request classes rather than the UserSys requests the model takes.
 */
package com.dallevex.niko.usersystem.presenter;

import com.duowan.Show.UserSysNickNameReq;
import com.dallevex.niko.usersystem.serviceapi.request.UpdateBirthdayRequest;
import com.dallevex.niko.usersystem.serviceapi.request.UpdateSexRequest;
import com.dallevex.niko.usersystem.view.IPersonalInfoView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsPersonalInfoPresenter extends AbsBasePresenter<IPersonalInfoView> {

    public abstract void updateAvatar(String filePath);

    public abstract void updateNickName(UserSysNickNameReq request);

    public abstract void updateSex(UpdateSexRequest request);

    public abstract void updateBirthday(UpdateBirthdayRequest request);

}
