/*
 * Mirrors NikoIMineView's callbacks, but privileges arrive inside showLogin. It adds user detail,
 * VIP sign, wallet and anchor-center activity, security prompt and real-name certification
 * callbacks.
 */
package com.dallevex.niko.usersystem.view;

import com.duowan.Show.ActivityRsp;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.Show.UserDataRsp;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface NikoIMineView2 extends IBaseFragmentView {

    /**
     * 显示登陆成功状态
     */
    void showLogin(String name, String avatar, String registTime, List<UserActivityPrivilege> privilegeList);

    /**
     * 显示登陆失败状态
     */
    void showUnlogin();

    void setupUserLevel(int level);

    void showUserLevel(boolean show);

    void setupMessageNum(int num);

    void setupSignContractTips(boolean show);

    void setPayNewChannelTipsVisible(boolean visible);

    void showUserInfoCompleteView(boolean isShow);

    void showUserDetails(UserDataRsp userDataRsp);

    /**
     * Takes the same response type as showUserDetails, delivered through a separate callback.
     */
    void showUserDetailsOfQuery(UserDataRsp userDataRsp);

    void updateVipSignStatus(boolean isVipAid);

    /**
     * Wallet and anchor-center activities arrive as the same ActivityRsp type through separate
     * callbacks.
     */
    void onWalletActivity(ActivityRsp response);

    void onAnchorCenterActivity(ActivityRsp response);

    void updateSecurityPrompt(String securityPrompt);

    void setupUserRealCert(boolean isAnchorRealInfoCert);



}
