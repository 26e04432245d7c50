/*
 * Opens a living room from any context. The public overloads fill in defaults and pack the room
 * id, anchor id, optional stream url and stream name, an optional serializable resource event and
 * a source label into an Intent bundle, then hand it to one private method. That method drops fast
 * repeated clicks and, while the user is broadcasting, shows a toast and stops. If a room is
 * already open it posts a switch event on the event bus instead of starting an activity. Otherwise
 * it records the room info and entry time on LivingRoomManager, resets the video quality
 * collector, requests pull-stream info and launches the activity; a separate method finishes that
 * activity through the application's activity stack.
 */
package com.dallevex.niko.livingroom.floating.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.event.NikoSwitchLivingRoomEvent;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.utils.NikoLivingRoomPullStreamUtil;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.udb.UserMgr;

public class OpenLivingRoomUtil {

    /**
     * Defaults to not auto-playing.
     */
    public static void gotoLivingRoom(Context context, long roomId, long anchorId) {
        OpenLivingRoomUtil.gotoLivingRoom(context, roomId, anchorId, false);
    }

    public static void gotoLivingRoom(Context context, long roomId, long anchorId, boolean isAutoPlay) {
        // No stream url, stream, source or resource event, and flag 0, so the intent starts with
        // no flags set.
        OpenLivingRoomUtil.gotoLivingRoom(context, roomId, anchorId, null, null, null, isAutoPlay,null,0);
    }

    public static void gotoLivingRoom(Context context, long roomId, long anchorId, String streamUlr, String stream, String from, boolean isAutoPlay,NikoResourceEvent nikoResourceEvent,int activityFlag) {
        Intent intent = new Intent(context, NikoLivingRoomActivity.class);
        // setFlags replaces all flags; the NEW_TASK flag added later for non-activity contexts
        // goes on top of these.
        intent.setFlags(activityFlag);
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        bundle.putLong("anchorId", anchorId);
        if (!TextUtils.isEmpty(streamUlr)) {
            bundle.putString("stream_url", streamUlr);
        }
        if (!TextUtils.isEmpty(stream)) {
            bundle.putString("stream", stream);
        }
        if ( nikoResourceEvent!=null) {
            bundle.putSerializable("ResStatEvent", nikoResourceEvent);
        }
        // A null source is replaced by a fixed label so the bundle always carries one; an empty
        // string is kept as is.
        if (from == null) {
            from = "unkown";
        }
        bundle.putString("from", from);
        intent.putExtras(bundle);
        gotoLivingRoom(context, intent, isAutoPlay);
    }

    private static void gotoLivingRoom(Context context, Intent intent, boolean isAutoPlay) {
        if (RxClickUtils.isFastClick()) {
            KLog.error("gotoLivingRoom fast click");
            return;
        }
        if (intent == null) return;

        if (LivingRoomManager.getInstance().isBroadcast()) {
            ToastUtil.showShort(R.string.niko_anchor_go_other_live_room_toast_text);
            return;
        }

        long roomId = intent.getExtras().getLong("roomId", 6669L);
        long anchorId = intent.getExtras().getLong("anchorId", 0L);
        String streamUrl = intent.getStringExtra("stream_url");
        // Only room id, anchor id, auto-play and stream url reach the switch event; the intent is
        // not launched in this branch.
        if (LivingRoomManager.getInstance().isInLivingRoom()) {
            EventBusManager.post(new NikoSwitchLivingRoomEvent(roomId, anchorId, 0, isAutoPlay, streamUrl));
        } else {
            // Room state and entry time are set and the pull info request is made before
            // startActivity is called.
            LivingRoomManager.getInstance().setRoomInfo(roomId, anchorId, isAutoPlay, streamUrl);
            LivingRoomManager.getInstance().setEnterLivingRoomTime(System.currentTimeMillis());
            NikoMonitorManager.getInstance().getNikoVideoQualityCollector().reset();
            long selfUdbId = UserMgr.getInstance().getUserUdbId();
            KLog.debug(OpenLivingRoomUtil.class.getSimpleName(), "roomid=" + roomId + "  udbUserId=" + selfUdbId);
            NikoLivingRoomPullStreamUtil.getPullInfo(context, intent.getStringExtra("stream_url"), intent.getStringExtra("stream"), roomId, anchorId);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }
    }

    public static void closeLivingRoom() {
        // The application context must be a CommonApplication, otherwise the cast throws
        // ClassCastException.
        CommonApplication commonApplication = (CommonApplication) CommonApplication.getContext();
        commonApplication.getActivityStack().finishActivity(NikoLivingRoomActivity.class);
    }
}
