/*
 * Sends analytics for audio-room guests through NikoTrackerManager, keeping its timing state in
 * two static fields shared by all callers. A join is timed from setJoinAsAuestEventFrom to
 * onJoinAsAuestEvent, which reports the waiting time, host and entry point. A successful join also
 * stamps mJoinSeatTime, which onGuestQuitLiveEvent later uses to report how long the guest stayed.
 * A result with no prior start only logs an error, and a quit with no recorded successful join
 * sends nothing.
 */
package com.dallevex.niko.livingroom.manager.audio_room;

import com.duowan.ark.util.KLog;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class AudioRoomEventHelper {
    /**
     * Values for upMicFromType, sent verbatim as the from parameter.
     */
    public static final int JOIN_AS_GUEST_FROM_CLICK_SEAT = 1;
    public static final int JOIN_AS_GUEST_FROM_JOIN = 2;
    public static final int JOIN_AS_GUEST_FROM_INVITE_DIALOG = 3;
    @Retention(RetentionPolicy.SOURCE)
    public @interface JoinAsGuestFrom{}


    /**
     * Sent as the reason parameter by onInviteMsgboxDisapperEvent.
     */
    public static final int INVITE_MSGBOX_DISAPPER_REJECT = 1;
    public static final int INVITE_MSGBOX_DISAPPER_ALLOW = 2;
    public static final int INVITE_MSGBOX_DISAPPER_TIMEOUT = 3;
    @Retention(RetentionPolicy.SOURCE)
    public @interface InviteMsgboxDisapperType{}


    /**
     * Sent as quit_reason by onGuestQuitLiveEvent.
     */
    public static final int GUEST_QUIT_LIVE_KICKOUT = 1;
    public static final int GUEST_QUIT_LIVE_ACTIVE = 2;
    public static final int GUEST_QUIT_LIVE_OTHER = 3;
    @Retention(RetentionPolicy.SOURCE)
    public @interface GuestQuitLiveReasonType{}

    /**
     * The pending join start; each new start replaces it. It is not cleared after a result, so a
     * second result with no new start measures from the old start.
     */
    static JoinAsAuestEventHelper mJoinAsAuestEventHelper;
    /**
     * Time of the last successful join; 0 after a failed join or before any join, which tells
     * onGuestQuitLiveEvent there is nothing to time.
     */
    static long mJoinSeatTime;

    /**
     * 当用户点击等麦按钮、等麦位按钮或同意邀请等从什么地方上麦时，记录事件开始
     */
    public static void setJoinAsAuestEventFrom(long hostUid, @JoinAsGuestFrom int upMicFromType){
        mJoinAsAuestEventHelper = new JoinAsAuestEventHelper(hostUid, upMicFromType);
    }

    /**
     * 当上麦成功或者失败时记录事件
     * @param isSuccess  结果是否成功
     * @param failReason 如果失败，失败的原因是什么
     */
    public static void onJoinAsAuestEvent(boolean isSuccess, int failReason){
        if(isSuccess){
            // Set independently of the start record, so a later quit is timed even if
            // setJoinAsAuestEventFrom was never called.
            mJoinSeatTime = System.currentTimeMillis();
        }else{
            mJoinSeatTime = 0;
        }
        if(mJoinAsAuestEventHelper != null){
            // For example, a start at 1000 ms and a result at 3500 ms give waiting_time "2500"; a
            // failure with reason 3 sends result "fail[3]".
            long time = System.currentTimeMillis() - mJoinAsAuestEventHelper.mStartTime;
            HashMap<String, String> params = new HashMap<>();
            params.put("host_uid", "" + mJoinAsAuestEventHelper.mHostUid);
            params.put("from", "" + mJoinAsAuestEventHelper.mUpMicFromType);
            params.put("waiting_time", "" + time);
            if(isSuccess){
                params.put("result", "success");
            }else{
                params.put("result", "fail[" + failReason + "]");
            }
            NikoTrackerManager.getInstance().onEvent(EventEnum.JOIN_AS_GUEST, params);
        }else{
            KLog.error("onJoinAsAuestEvent: mJoinAsAuestEventHelper lost");
        }
    }

    /**
     * 当请求上麦弹窗消失（拒绝、接受或者自动消失）
     */
    public static void onInviteMsgboxDisapperEvent(@InviteMsgboxDisapperType int type){
        NikoTrackerManager.getInstance().onEvent(EventEnum.INVITE_MSGBOX_DISAPPER, "reason", "" + type);
    }

    /**
     * 连麦嘉宾下麦或者被踢事件
     * @param reason  退出原因
     */
    public static void onGuestQuitLiveEvent(long hostUid, @GuestQuitLiveReasonType int reason){
        // mJoinSeatTime is not reset here, so a second quit without a new join reports a stay
        // measured from the same join.
        if(mJoinSeatTime != 0){
            long time = System.currentTimeMillis() - mJoinSeatTime;
            HashMap<String, String> params = new HashMap<>();
            params.put("host_uid", "" +hostUid);
            params.put("quit_reason", "" + reason);
            params.put("stay_time", "" + time);
            NikoTrackerManager.getInstance().onEvent(EventEnum.GUEST_QUIT_LIVE, params);
        }else{
            KLog.error("onGuestQuitLiveEvent: mJoinSeatTime = 0");
        }
    }


    static class JoinAsAuestEventHelper{
        long mHostUid;
        int mUpMicFromType;
        long mStartTime;
        public JoinAsAuestEventHelper(long hostUid, @JoinAsGuestFrom int upMicFromType){
            mHostUid = hostUid;
            mUpMicFromType = upMicFromType;
            mStartTime = System.currentTimeMillis();
        }
    }
}
