/*
 * Declares callbacks for a profile tab: logged-in or logged-out display, level value and
 * visibility, and message count. It also covers contract and payment-channel tips and the
 * privilege list.
 */
package com.dallevex.niko.usersystem.view;

import com.duowan.Show.UserActivityPrivilege;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface NikoIMineView extends IBaseFragmentView {
    /**
     * 显示登陆成功状态
     */
    void showLogin(String name, String avatar, String registTime);

    /**
     * 显示登陆失败状态
     */
    void showUnlogin();

    void setupUserLevel(int level);

    void showUserLevel(boolean show);

    void setupMessageNum(int num);

    void setupSignContractTips(boolean show);

    void setupUserPrivilege(List<UserActivityPrivilege> list);

    void setPayNewChannelTipsVisible(boolean visible);
}
