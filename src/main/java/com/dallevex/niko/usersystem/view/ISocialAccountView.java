package com.dallevex.niko.usersystem.view;

import com.duowan.Show.SocialAccountReq;

import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * <b>关联社交账号界面的View类</b>
 *
 */
public interface ISocialAccountView extends IBaseActivityView {

    /**
     * 社交账号状态
     * @param msg
     */
    public void onSocialAccountData(SocialAccountReq msg);

    /**
     * 更改业务账号状态
     * @param resCode
     * @param result
     */
    public void onEditResult(int resCode, SocialAccountReq result);

    /**
     * 绑定业务账号
     * @param resCode
     * @param optType
     * @param result
     */
    public void onSocialAccountBind(int resCode, int optType, SocialAccountReq result);

    /**
     * 显示progress
     */
    public void showLoadingDialog();

    /**
     * 取消progress
     */
    public void hideLoadingDialog();
}
