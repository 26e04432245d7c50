package com.dallevex.niko.usersystem.login.view;

import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * View for completing the profile after the first login: avatar, nickname, gender and birthday.
 */
public interface NikoIPersonalInfoCompleteView extends IBaseActivityView {

    void setupAvatar(String avatarUrl, boolean hasAvatar, boolean editable);

    void setupNickName(String nickName, boolean editable);

    /**
     * @param genderSecrecy 1 when the gender is kept secret
     */
    void setupGender(int gender, int genderSecrecy, boolean needSelect, boolean editable);

    void setupBirthday(String birthday, boolean editable);

    void showUploadAvatarFailed(int code, String msg);

    void showEditNameFailed(int code, String msg);

    void setNextEnable(boolean nextEnable);

    void nextFinish(boolean isSkip);

    void finish();
}
