/*
 * Profile-completion presenter contract bound to NikoIPersonalInfoCompleteView. It is seeded with
 * a UserInfoStatusRsp and takes edits to avatar, nickname, gender and birthday. Each of these four
 * fields has a matching changed query. It also offers skipCompleteInfo, checkNext and update.
 */
package com.dallevex.niko.usersystem.login.presenter;

import com.duowan.Show.UserInfoStatusRsp;
import com.dallevex.niko.usersystem.login.view.NikoIPersonalInfoCompleteView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsPersonalInfoCompletePresenter extends AbsBasePresenter<NikoIPersonalInfoCompleteView>{

    public abstract void setUserInfoStatus(UserInfoStatusRsp userInfoStatusRsp);

    /**
     *更新信息
     * @param avatarUrl
     */
    public abstract void updateAvatar(String avatarUrl);

    public abstract void updateNickName(String nickName);

    public abstract boolean isNickNameChanged();

    public abstract void updateGender(int gender,boolean isClick);

    public abstract boolean isGenderChanged();

    public abstract void updateBirthday(long birthday);

    public abstract boolean isAvatarChanged();

    /**
     * getBirthday and getNickName read back current values; the contract has no getters for avatar
     * or gender.
     */
    public abstract  long getBirthday();

    public abstract boolean isBirthdayChanged();

    public abstract String getNickName();

    public abstract void skipCompleteInfo();
    public abstract boolean checkNext();
    public abstract void update(boolean isShowLoading);
}
