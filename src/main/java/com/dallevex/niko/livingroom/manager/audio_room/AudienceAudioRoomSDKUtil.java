/*
 * Wraps the media SDK for this user's own mic: it joins the audio channel, publishes the stream
 * and tracks whether the channel is joined. init registers an event handler, and that handler sets
 * mIsJoined and reports stream start and end. joinMic joins the channel only when it is not yet
 * joined, and otherwise just publishes again. leaveMic only stops publishing, so the user stays in
 * the channel until destroy calls leave.
 */
package com.dallevex.niko.livingroom.manager.audio_room;

import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;

public class AudienceAudioRoomSDKUtil {
    private static final String AUDIO_ROOM_TAG = "AudioRoomMgr : ";

    /**
     * Both flags are volatile because SDK handler callbacks update them from outside the calling
     * thread.
     */
    private volatile boolean mIsInited;
    private volatile boolean mIsJoined;

    public void init() {
        // Repeat calls are ignored, so the handler is added only once.
        if (mIsInited) return;
        MediaSDKWrapper.getInstance().addHandler(mSimpleEventHandler);
        mIsInited = true;
    }

    public void destroy() {
        if (!mIsInited) return;
        // Publishing is stopped before leaving the channel, and the handler is removed last, which
        // may let the leave callback still run.
        MediaSDKWrapper.getInstance().stopPublish();
        MediaSDKWrapper.getInstance().leave();
        MediaSDKWrapper.getInstance().removeHandler(mSimpleEventHandler);
        mIsJoined = false;
        mIsInited = false;
    }

    public void joinMic(GetRoomPushUrlRsp getRoomPushUrlRsp) {
        KLog.info(AUDIO_ROOM_TAG, "myself joinMic" + "," + "sStreamKey:" + getRoomPushUrlRsp.sStreamKey);
        if (!mIsJoined) {
            // The stream key is narrowed to int, keeping only its low 32 bits. Publishing starts
            // only after the join reports success.
            MediaSDKWrapper.getInstance().join(LivingRoomManager.getInstance().getRoomId(), 1, getRoomPushUrlRsp.sToken, getRoomPushUrlRsp.getSChannelName(), null,
                    (int) getRoomPushUrlRsp.getSStreamKey(), new MediaSDKWrapper.IMediaSDKCallback() {
                        @Override
                        public void onSuccess() {
                            startPublish();
                        }
                    }, 3);
        } else {
            // Already in the channel, for example after leaveMic, so only publishing restarts.
            startPublish();
        }

    }

    public void leaveMic() {
        MediaSDKWrapper.getInstance().stopPublish();
    }

    private MediaSDKWrapper.SimpleEventHandler mSimpleEventHandler = new MediaSDKWrapper.SimpleEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, HYInteractiveLiveProxy.UserId userId) {
            // Releases the player as soon as the join succeeds, and marks the channel as joined
            // before reporting that the stream has started.
            MediaSDKWrapper.getInstance().releasePlayer(false);
            mIsJoined = true;
            KLog.info(AUDIO_ROOM_TAG, "myself onJoinChannelSuccess success" + " ," + "agoraId :" + userId.getAgoraUid() + "  channel:" + channel);
            notifyUserStreamStart();
        }

        @Override
        public void onRejoinChannelSuccess() {
            super.onRejoinChannelSuccess();
            KLog.info(AUDIO_ROOM_TAG, "onRejoinChannelSuccess");
            // A rejoin reports stream start again but leaves mIsJoined unchanged.
            notifyUserStreamStart();
        }

        @Override
        public void onLeaveChannel() {
            super.onLeaveChannel();
            mIsJoined = false;
            KLog.info(AUDIO_ROOM_TAG, "myself onLeaveChannel");
            // Stream end is reported only for a logged-in user.
            if (UserMgr.getInstance().isLogged()) {
                AudioRoomReportUtil.notifyUserStreamEnd(UserMgr.getInstance().getUserUdbId());
            }
        }

        @Override
        public void onError(int error) {
            super.onError(error);
            // Any non-zero error clears mIsJoined, so the next joinMic tries a full join again.
            mIsJoined = (error == 0);
            KLog.info(AUDIO_ROOM_TAG, "myself joinChannel onError,error:" + error);
        }
    };

    private void startPublish() {
        KLog.info(AUDIO_ROOM_TAG, "startPublish");
        // The publish settings are applied before every start.
        MediaSDKWrapper.getInstance().setPublishConfig("", "", 15
                , 48000, 48000, 24000, 16
                , 16, false);
        MediaSDKWrapper.getInstance().startPublish(new MediaSDKWrapper.IMediaSDKCallback() {
            @Override
            public void onSuccess() {
                KLog.info(AUDIO_ROOM_TAG, "startPublish success");
            }
        }, true);
    }

    private void notifyUserStreamStart() {
        // Reports stream start with the room id and the user's id, nickname and avatar, but only
        // when someone is logged in.
        if (UserMgr.getInstance().isLogged()) {
            UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
            AudioRoomReportUtil.notifyUserStreamStart(LivingRoomManager.getInstance().getRoomId(), userInfoBean.udbUserId, userInfoBean.nickName, userInfoBean.avatarUrl, "");
        }
    }

}
