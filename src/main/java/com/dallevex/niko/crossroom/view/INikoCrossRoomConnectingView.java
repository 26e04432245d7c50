/*
 * Declares the callbacks a connecting view must answer: fill in host avatar, name and privileges,
 * report whether cancelling an invite worked, switch its connecting state, close itself, and open
 * two confirm dialogs.
 */
package com.dallevex.niko.crossroom.view;

import com.duowan.Show.UserActivityPrivilege;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomConnectingDialog;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

public interface INikoCrossRoomConnectingView extends IBaseView {

    void updateData(String hostImgUrl, String hostName, List<UserActivityPrivilege> userPrivileges);
    void onCancelInviteSucceed();
    void onCancelInviteFailed();
    void setConnectingState(NikoCrossRoomConnectingDialog.ConnectingState connectingState);

    void dismiss();
    void showCrossRoomCancelConfirmConfirmDialog();
    void showEndPkConfirmDialog();
}
