package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * 个人信息修改编辑页面view接口
 */
public interface IPersonalInfoView extends IBaseActivityView {

    /**
     * 上传用户昵称成功
     */
    void onUpdateNicknameSuccess();

    /**
     * 上传用户昵称失败
     *
     */
    void onUpdateNicknameFail(int resCode, String resMessage);


    /**
     *  上传用户头像成功
     *
     * @param avatarUrl 头像图片OSS地址
     */
    void onUpdateAvatarSuccess(String avatarUrl);


    /**
     *  上传用户头像失败
     *
     * @param resCode 错误码
     * @param resMessage 错误信息
     */
    void onUpdateAvatarFail(int resCode, String resMessage);

    /**
     *  更新用户性别成功
     */
    void onUpdateSexSuccess();


    /**
     *  更新用户性别失败
     *
     * @param resCode 错误码
     */
    void onUpdateSexFail(int resCode);


    /**
     *  更新用户生日成功
     */
    void onUpdateBirthdaySuccess();


    /**
     *  更新用户生日失败
     *
     * @param resCode 错误码
     */
    void onUpdateBirthdayFail(int resCode);

}
