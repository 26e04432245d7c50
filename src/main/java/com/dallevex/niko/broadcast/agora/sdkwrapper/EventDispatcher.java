/*
 * Forwards each engine and player callback to every registered MediaSDKWrapper.SimpleEventHandler,
 * in the order they were added and on the calling thread. The one exception is the first-frame
 * notice, which is posted to the main thread. Alongside, it drives a DependencyProperty holding
 * the player state, which others read through getLivingRoomPlayerState and can set through
 * changeState. The STOP check and the user named in the first-frame notice both depend on the uid
 * given to setAgoraId.
 */
package com.dallevex.niko.broadcast.agora.sdkwrapper;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the media engine's and the players' events to every registered handler, and keeps the
 * live room player's state: LOADING when a stream is asked for, FIRST_RENDER_START and then
 * PLAYING at its first frame, STOP when the played anchor leaves the channel, ERROR on an error.
 */
public class EventDispatcher {

    private static final String TAG = "EventDispatcher";

    /**
     * Copy-on-write, so a handler may add or remove handlers during a dispatch loop, as
     * AnchorLiveMonitor's stop does. Each loop sees the list as it was when the loop began.
     */
    private final List<MediaSDKWrapper.SimpleEventHandler> mHandlers = new CopyOnWriteArrayList<>();

    /**
     * Starts at IDLE; within this class only changeState writes it.
     */
    private final DependencyProperty<LivingRoomPlayerStateMgr.State> mPlayerState =
            DependencyProperty.createDefault(LivingRoomPlayerStateMgr.State.IDLE);

    /** The uid of the anchor whose stream is played. */
    private long mAgoraId;

    public void addHandler(MediaSDKWrapper.SimpleEventHandler handler) {
        // A null handler is ignored, and so is a handler already in the list, so a handler added
        // twice is still called once per event.
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void removeHandler(MediaSDKWrapper.SimpleEventHandler handler) {
        // Removing a handler that is not in the list does nothing.
        mHandlers.remove(handler);
    }

    public void setAgoraId(long agoraId) {
        // A value of 0 turns off the STOP check in onUserOffline.
        mAgoraId = agoraId;
    }

    public DependencyProperty<LivingRoomPlayerStateMgr.State> getLivingRoomPlayerState() {
        return mPlayerState;
    }

    public void changeState(LivingRoomPlayerStateMgr.State state) {
        // The old state is logged before it is replaced.
        KLog.info(TAG, "changeState " + mPlayerState.getValue() + " -> " + state);
        mPlayerState.setPropertiesValue(state);
    }

    /**
     * Called for every frame that carries room data too, so it changes the state and tells the
     * handlers of the played anchor's first frame (on the main thread, as they build views) only
     * when the player is not playing yet.
     */
    public void notifyFirstRenderStart() {
        // For example, a stream at 15 frames per second changes state on its first frame only.
        // Later frames return here until something moves the state away from PLAYING, such as
        // ERROR or STOP.
        if (mPlayerState.getValue() == LivingRoomPlayerStateMgr.State.PLAYING) {
            return;
        }
        // The property passes through FIRST_RENDER_START on its way to PLAYING.
        changeState(LivingRoomPlayerStateMgr.State.FIRST_RENDER_START);
        changeState(LivingRoomPlayerStateMgr.State.PLAYING);
        // The uid is taken now, when the frame arrives, not when the main thread runs the loop.
        HYInteractiveLiveProxy.UserId anchor = new HYInteractiveLiveProxy.UserId(mAgoraId);
        ThreadUtils.runOnMainThread(() -> {
            for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
                handler.onUserFirstVideoFrame(anchor);
            }
        });
    }

    public void onVideoStreamArrived() {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onVideoStreamArrived();
        }
    }

    public void onVideoLineId(int videoLineId) {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onVideoLineId(videoLineId);
        }
    }

    public void onWarning(int warn) {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onWarning(warn);
        }
    }

    public void onError(int err) {
        // Every error sets ERROR before the handlers are told. A later first frame moves the state
        // on to PLAYING again.
        changeState(LivingRoomPlayerStateMgr.State.ERROR);
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onError(err);
        }
    }

    public void onPublishError(HYInteractiveLiveProxy.PublishError error) {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onPublishError(error);
        }
    }

    public void onConnectionLost() {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onConnectionLost();
        }
    }

    public void onConnectionInterrupted() {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onConnectionInterrupted();
        }
    }

    public void onRejoinChannelSuccess() {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onRejoinChannelSuccess();
        }
    }

    public void onJoinChannelSuccess(String channel, HYInteractiveLiveProxy.UserId id) {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onJoinChannelSuccess(channel, id);
        }
    }

    public void onLeaveChannel() {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onLeaveChannel();
        }
    }

    public void onUserJoined(HYInteractiveLiveProxy.UserId id) {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onUserJoined(id);
        }
    }

    public void onUserOffline(HYInteractiveLiveProxy.UserId id) {
        // Only the played anchor going offline stops the player; other users are just passed on to
        // the handlers.
        if (mAgoraId != 0 && id != null && id.equals(mAgoraId)) {
            changeState(LivingRoomPlayerStateMgr.State.STOP);
        }
        // The state changes before the handlers are called, so they already see STOP.
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onUserOffline(id);
        }
    }

    public void onClarityConfigChange(int videoBitrate, int videoFrameRate) {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onClarityConfigChange(videoBitrate, videoFrameRate);
        }
    }

    public void onVolumeIndication(HYInteractiveLiveProxy.AudioVolumeInfo[] volumeInfo, int totalVolume) {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onVolumeIndication(volumeInfo, totalVolume);
        }
    }

    public void onRemoteVideoStateChanged(HYInteractiveLiveProxy.UserId id, int state) {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onRemoteVideoStateChanged(id, state);
        }
    }

    public void onStreamPublished(String url, int error) {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onStreamPublished(url, error);
        }
    }

    public void onStreamUnpublished(String url) {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onStreamUnpublished(url);
        }
    }

    public void onNetworkQuality(HYInteractiveLiveProxy.UserId id, int lastmileQuality, int txQuality) {
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onNetworkQuality(id, lastmileQuality, txQuality);
        }
    }

    public void onLocalVideoStats(HYInteractiveLiveProxy.LocalVideoStats stats) {
        // AnchorLiveMonitor counts the reports that show no sent frames.
        for (MediaSDKWrapper.SimpleEventHandler handler : mHandlers) {
            handler.onLocalVideoStats(stats);
        }
    }
}
