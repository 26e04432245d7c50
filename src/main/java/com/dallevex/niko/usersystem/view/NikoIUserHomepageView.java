package com.dallevex.niko.usersystem.view;

import com.duowan.Show.UserDataRsp;

import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * Homepage callbacks; each follow, unfollow or blacklist request ends in exactly one success or
 * failure call.
 */
public interface NikoIUserHomepageView extends IBaseActivityView {

    void onData(UserDataRsp userDataRsp);

    void hideLoadingDialog();

    void showLoadingDialog();

    void onFollowSuccess();

    void onFollowFailed();
    /**
     * unFollow succeed
     */
    void onUnFollowSuccess();

    /**
     * unFollow failed
     */
    void onUnFollowFailed();
    /**
     * blacklist request to server succeeded
     * @param isBlack whether the user was added to or removed from the blacklist
     */
    void onBlackListSucceed(boolean isBlack);

    /**
     * blacklist request to server failed
     * @param isBlack whether the user was to be added to or removed from the blacklist
     */
    void onBlackListFailed(boolean isBlack);
}
