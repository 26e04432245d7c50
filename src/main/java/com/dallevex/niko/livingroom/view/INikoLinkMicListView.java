/*
 * Callbacks for a link-mic queue list. They cover queue updates, switch and mic status changes,
 * and dismissal, and expose a Context to the caller.
 */
package com.dallevex.niko.livingroom.view;

import android.content.Context;

import com.duowan.Show.McUser;
import com.duowan.Show.NoticeRoomMcEvent;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

public interface INikoLinkMicListView extends IBaseView {
    Context getContext();

    void onMicQueueUpdate(List<McUser> micInfo);

    /**
     * The switch and status callbacks default to no-ops, so implementers override only the updates
     * they display.
     */
    default void onLinkMicAwardSwitchUpdate(boolean enable){};

    // 自动上麦开关更新
    default void onAutoLinkMicSwitchUpdate(boolean enable){};

    default void onShowEmptySlotSwitchUpdate(boolean enable){};

    default void onMyMicStatusChangeEvent(NoticeRoomMcEvent data){};

    // tv 主席麦位的状态更新
    default void onMicInfoUpdate(){};

    void dismiss();
}
