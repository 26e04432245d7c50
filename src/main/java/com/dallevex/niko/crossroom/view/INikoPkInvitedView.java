/*
 * Contract for an invited view: reports accepted or rejected commits, a failed commit or a network
 * error, and shows host avatar and name with separate privilege and medal lists.
 */
package com.dallevex.niko.crossroom.view;

import com.duowan.Show.UserActivityPrivilege;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

public interface INikoPkInvitedView extends IBaseView {

    void onAcceptCommitSuccess();
    void onRejectCommitSuccess();
    void onCommitFailed();
    void onNetError();

    void onInfoData(String hostImgUrl, String hostName, List<UserActivityPrivilege> userPrivileges, List<UserActivityPrivilege> userMedals);

    void dismiss();
}
