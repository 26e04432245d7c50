/*
 * Contract for a connecting view: shows host avatar, name and privileges, reports cancel-invite
 * success, failure or a network error, and can close itself.
 */
package com.dallevex.niko.crossroom.view;

import com.duowan.Show.UserActivityPrivilege;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

public interface INikoPkConnectingView extends IBaseView {

    void updateData(String hostImgUrl, String hostName, List<UserActivityPrivilege> userPrivileges);
    void onCancelInviteSucceed();
    void onCancelInviteFailed();
    void onNetError();

    void dismiss();
}
