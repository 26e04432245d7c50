/*
 * Declares IM settings for NikoISettingImView presenters: getUserSetting for a userIds string, and
 * setUserSetting with ban and banTime, both passed as strings.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoISettingImView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsSettingImPresenter extends AbsBasePresenter<NikoISettingImView> {

    public abstract void getUserSetting(String userIds);

    public abstract void setUserSetting(String ban,String banTime);
}
