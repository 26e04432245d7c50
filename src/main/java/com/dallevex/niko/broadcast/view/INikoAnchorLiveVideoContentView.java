/*
 * Callback contract for the anchor's video live content. It covers the PK view, cross-room invites
 * with the inviter's name, avatar and privileges, the start and end of a cross-room session, PK
 * invites with a response wait time, PK results, and duet or old-version prompts.
 */
package com.dallevex.niko.broadcast.view;

import com.duowan.Show.UserActivityPrivilege;
import com.dallevex.niko.crossroom.video_pk.result.AnchorPkResult;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface INikoAnchorLiveVideoContentView extends IBaseFragmentView {

    void showPkFragment();

    void hidePkFragment();

    void showCrossRoomInviteDialog(String promoter, String avatar, List<UserActivityPrivilege> activityPrivilegeList, int currentState);

    void dismissCrossRoomInviteDialog();

    void startCrossRoom();

    void endCrossRoom();

    void onPkResult(AnchorPkResult pkResult);

    void showPkInviteDialog(String promoter, int waitResponseTime);

    void hidePkInviteDialog();

    void showDuetInvitationNotiConfirmDialog();

    void showOldVersionDialog();
}
