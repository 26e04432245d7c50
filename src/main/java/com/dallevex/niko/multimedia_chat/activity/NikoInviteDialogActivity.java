/*
 * Opens the call screen for a received invite. It reuses NikoMediaCallActivity's intent with the
 * inviter as the peer and the current user's own ids as the callee.
 */
package com.dallevex.niko.multimedia_chat.activity;

import android.app.Activity;

import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallInfoBean;

import huya.com.libcommon.udb.UserMgr;

/**
 * 收到的通话邀请：显示主叫，由被叫接听或挂断；接听后在本页继续通话
 */
public class NikoInviteDialogActivity extends NikoMediaCallActivity {

    /**
     * A pvpType of 1 starts an audio call; any other value opens video.
     */
    private static final int PVP_TYPE_AUDIO = 1;

    public static void launch(Activity activity, NikoCallInfoBean bean) {
        // A null bean is ignored and nothing is launched.
        if (bean == null) {
            return;
        }
        activity.startActivity(createIntent(activity, NikoInviteDialogActivity.class, bean.inviter,
                UserMgr.getInstance().getUserUdbId(), UserMgr.getInstance().getUserId(),
                bean.pvpType == PVP_TYPE_AUDIO, bean.channelId));
    }
}
