/*
 * Builds and shows the confirmation and status dialogs for cross-room linking and PK on a
 * FragmentManager the caller supplies. Each normal-dialog method chains
 * NikoCrossRoomNormalDialog.Builder calls to attach the listener and a message from string
 * resources. Some also set a positive-button label or an icon. The builder is then passed to
 * newInstance, and the dialog is shown with the dialog class's simple name as its tag. The methods
 * keep no state. Only the end-PK dialog adds behaviour of its own, logging the user's choice, and
 * only the connecting dialog checks whether it is already showing.
 */
package com.dallevex.niko.crossroom.util;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomConnectingDialog;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomNormalDialog;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class NikoCrossRoomDialogUtil {

    /**
     * Passes the caller's listener straight to the dialog, so clicks and dismissal reach it
     * unchanged; only the end-connection tip message is set.
     */
    public static void showEndLinkStartCrossConfirmDialog(FragmentManager manager, NikoCrossRoomNormalDialog.Listener listener) {
        NikoCrossRoomNormalDialog.newInstance(
                NikoCrossRoomNormalDialog.Builder
                        .build()
                        .setListener(listener)
                        .setStrMessage(ResourceUtils.getString(R.string.niko_pk_end_connection_confirm_dialog_tips))
        ).show(manager, NikoCrossRoomNormalDialog.class.getSimpleName());
    }

    public static void showEndPkConfirmDialog(FragmentManager manager, NikoCrossRoomNormalDialog.Listener listener) {
        // The caller's listener is wrapped here rather than passed in, so each button click also
        // reports a tracking event. Every forward checks for null, so a null listener still gives
        // a dialog whose buttons only log.
        NikoCrossRoomNormalDialog.newInstance(
                NikoCrossRoomNormalDialog.Builder
                        .build()
                        .setListener(new NikoCrossRoomNormalDialog.Listener() {
                            // Dismissal is only forwarded and is not tracked.
                            @Override
                            public void onDismiss() {
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }

                            @Override
                            public void onPositiveButtonClick(View view) {
                                if (listener != null) {
                                    listener.onPositiveButtonClick(view);
                                }
                                // Runs after the caller's callback and logs PK_LINE_DISCONNECT
                                // with the disconnect result value. The stage is "Punishment" only
                                // while the controller reports PK_PUNISHMENT at click time, and
                                // "Pking" for every other status.
                                NikoTrackerManager.getInstance().onEvent(EventEnum.PK_LINE_DISCONNECT, "result", "disconect", "stage", NikoAnchorPKController.getInstance().getPKStatus() != NikoAnchorPKController.PKStatus.PK_PUNISHMENT ? "Pking" : "Punishment");
                            }

                            @Override
                            public void onNegativeButtonClick(View view) {
                                if (listener != null) {
                                    listener.onNegativeButtonClick(view);
                                }
                                // Same event and stage rule as the positive button, but with
                                // result "cancel", so the two choices differ only in that value.
                                NikoTrackerManager.getInstance().onEvent(EventEnum.PK_LINE_DISCONNECT, "result", "cancel", "stage", NikoAnchorPKController.getInstance().getPKStatus() != NikoAnchorPKController.PKStatus.PK_PUNISHMENT ? "Pking" : "Punishment");
                            }


                        })
                        .setStrMessage(ResourceUtils.getString(R.string.niko_pk_end_confirm_dialog_tips))
        ).show(manager, NikoCrossRoomNormalDialog.class.getSimpleName());
    }

    /**
     * Differs from the plain confirm dialogs by replacing the positive label with the settings
     * string and adding the alarm icon background.
     */
    public static void showDuetInvitationNotiConfirmDialog(FragmentManager manager, NikoCrossRoomNormalDialog.Listener listener) {
        NikoCrossRoomNormalDialog.newInstance(
                NikoCrossRoomNormalDialog.Builder
                        .build()
                        .setListener(listener)
                        .setStrPositive(ResourceUtils.getString(R.string.mine_setting))
                        .setStrMessage(ResourceUtils.getString(R.string.niko_pk_duet_invitation_notification_dialog_tips))
                        .setImgIconBg(R.drawable.niko_cross_room_normal_dialog_bg_icon_alarm)
        ).show(manager, NikoCrossRoomNormalDialog.class.getSimpleName());
    }

    public static void showCrossRoomConnectingDialog(FragmentManager manager) {
        // A null manager is ignored here, unlike in the other methods of this class.
        if (manager == null) {
            return;
        }
        // Adds the connecting dialog only when no fragment already holds its tag, so repeated
        // calls show it at most once per manager.
        if (manager.findFragmentByTag(NikoCrossRoomConnectingDialog.class.getSimpleName()) == null) {
            NikoCrossRoomConnectingDialog.newInstance().show(manager, NikoCrossRoomConnectingDialog.class.getSimpleName());
        }
    }

    public static void showCrossRoomCancelConfirmConfirmDialog(FragmentManager manager, NikoCrossRoomNormalDialog.Listener listener) {
        NikoCrossRoomNormalDialog.newInstance(
                NikoCrossRoomNormalDialog.Builder
                        .build()
                        .setListener(listener)
                        .setStrMessage(ResourceUtils.getString(R.string.niko_cross_room_cancel_confirm_dialog_tips))
        ).show(manager, NikoCrossRoomNormalDialog.class.getSimpleName());
    }

    /**
     * Same layout as the cancel confirm, but uses the end-link-line message.
     */
    public static void showCrossRoomCancelConfirmAndStartNewConfirmDialog(FragmentManager manager, NikoCrossRoomNormalDialog.Listener listener) {
        NikoCrossRoomNormalDialog.newInstance(
                NikoCrossRoomNormalDialog.Builder
                        .build()
                        .setListener(listener)
                        .setStrMessage(ResourceUtils.getString(R.string.niko_cross_room_confirm_end_link_line))
        ).show(manager, NikoCrossRoomNormalDialog.class.getSimpleName());
    }

    /**
     * Sets its own positive-button label from the old-version confirm string, together with the
     * old-version tip message.
     */
    public static void showCrossRoomOldVersionDialog(FragmentManager manager, NikoCrossRoomNormalDialog.Listener listener) {
        NikoCrossRoomNormalDialog.newInstance(
                NikoCrossRoomNormalDialog.Builder
                        .build()
                        .setListener(listener)
                        .setStrPositive(ResourceUtils.getString(R.string.niko_cross_room_old_version_tips_confirm))
                        .setStrMessage(ResourceUtils.getString(R.string.niko_cross_room_old_version_tips))
        ).show(manager, NikoCrossRoomNormalDialog.class.getSimpleName());
    }

}
