/*
 * Manages one download stream's voice-room login through the HYMedia singleton and relays its
 * events to an app listener, tagged with this object's room id. login registers this object as the
 * stream's listener, requests a media proxy and configs, and may start a timeout thread; HYMedia
 * callbacks then update the login status and the session, stream and uid maps. mStatus moves from
 * CLOSE to OPEN on login, from OPEN to FINISH on login success, and back to CLOSE on logout or
 * timeout, and atomic operations decide which of these acts first. A private HandlerThread takes
 * audio volume and error messages from HYMedia and uses the maps to turn stream ids into session
 * ids and uids. The constructor registers that handler, and release unregisters it and quits its
 * thread.
 */
package com.dallevex.sdk.voiceRoom;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYVoiceRoom;
import com.dallevex.sdk.api.IHYVoiceRoomListener;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.MediaEvent;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public class HYVoiceRoomDownloadStream implements IHYVoiceRoomDownloadStreamListener {

    static private final String TAG = "HYSDK/HYVoiceRoomDownloadStream";
    private long mRoomId;
    private long mStreamId;
    private HYConstant.HYVoiceRoomLoginConfig mConfig;
    /**
     * Holds a LOGIN_STATUS value as an int and is read and written from the caller's thread, the
     * callback thread and the timer thread.
     */
    private AtomicInteger mStatus = new AtomicInteger();
    private IHYVoiceRoomListener mLister = null;
    private HYVoiceRoom mVoiceRoom;
    /**
     * Filled on join and pruned on leave in onUserChange; together with streamIdSessionIdMap it
     * turns a render-volume stream id into a session id and then a uid.
     */
    private Map<Long, Long> sessionIdUidMap = new HashMap<>();
    /**
     * Looked up by muteSpecificUser and setSpecificUserVolume, which send per-stream requests only
     * for sessions that are in this map.
     */
    private Map<Long, Long> sessionIdStreamIdMap = new HashMap<>();
    private Map<Long, Long> streamIdSessionIdMap = new HashMap<>();
    private int mAppId;
    /**
     * The pending timeout thread, or null when none is armed; startLoginTimer refuses to start a
     * second one.
     */
    private Thread mLoginTimer = null;
    private HandlerThread mHandleThread;
    private Handler mMsgHandler;

    private class loginTimerMsg {
        final static int startTimer = 0;
        final static int onTimerOut = 1;
        final static int stopTimer = 2;
    }

    private enum LOGIN_STATUS {
        CLOSE(0),
        OPEN(1),
        FINISH(2);

        private final int value;

        LOGIN_STATUS(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Forwards every status to the listener except a login success that does not arrive while
     * OPEN, which is logged and dropped; MET_RECONNECT reopens the status so the next success is
     * accepted again.
     */
    @Override
    public void onLoginStatus(long streamId, int status) {
        YCLog.info(TAG,"HYVoiceRoomDownloadStream onLoginStatus = " + status +", streamId = " + streamId);
        if (status == HYConstant.HYVoiceLoginStatus.MET_LOGOUT.getValue()
                || status == HYConstant.HYVoiceLoginStatus.MET_TIMEOUT.getValue()) {
            // Unregistering here stops further HYMedia callbacks to this object after a logout or
            // timeout status.
            HYMedia.getInstance().setVoiceRoomDownloadStreamListener(mStreamId, null);
        }

        if (status == HYConstant.HYVoiceLoginStatus.MET_RECONNECT.getValue()) {
            mStatus.set(LOGIN_STATUS.OPEN.getValue());
        }

        if (status == HYConstant.HYVoiceLoginStatus.MET_LOGIN_SUCCESS.getValue()) {
            // For example, if the timer has already turned OPEN into CLOSE, a late success lands
            // here and the app hears only the timeout.
            if (mStatus.get() != LOGIN_STATUS.OPEN.getValue()) {
                YCLog.error(TAG, "HYVoiceRoomDownloadStream onLoginStatus login success but has no OPEN");
                return;
            } else {
                // FINISH stops the timer from acting even if the interrupt comes late, because the
                // timer only proceeds when the status is OPEN.
                mStatus.set(LOGIN_STATUS.FINISH.getValue());
                stopLoginTimer();
            }
        }

        if (mLister != null) {
            mLister.onLoginStatus(mRoomId, status);
        }
    }

    @Override
    public void onKickByServer(long uid, long sessionId, String kickReason) {
        YCLog.info(TAG,"HYVoiceRoomDownloadStream onKickByServer, uid = " + uid + ", sessionId = " + sessionId + "kickReason : " + kickReason);
        if (mLister != null) {
            mLister.onKickByServer(mRoomId, uid, sessionId, kickReason);
        }
    }

    /**
     * The maps are updated for any stream id, but the listener is called only when the event is
     * for this object's own stream. A join of session 5 on stream 9 with uid 100 stores 5 to 9, 9
     * to 5 and 5 to 100, and passes the map {5: 100}.
     */
    @Override
    public void onUserChange(long streamId, boolean isJoin, Vector<MediaEvent.RoomUserInfo> userList) {
        YCLog.info(TAG,"HYVoiceRoomDownloadStream onUserChange, streamId = " + streamId + ", isJoin = " + isJoin
                + ", userList size = " + userList.size());
        // Built afresh for each event, so the listener sees only the users in this change, keyed
        // by session id.
        Map<Long, Long> userMap = new HashMap<>();
        for (int index = 0; index < userList.size(); index++) {
            userMap.put(userList.elementAt(index).getSessionId(), userList.elementAt(index).getUid());
            if (isJoin) {
                sessionIdStreamIdMap.put(userList.elementAt(index).getSessionId(), userList.elementAt(index).getStreamId());
                streamIdSessionIdMap.put(userList.elementAt(index).getStreamId(), userList.elementAt(index).getSessionId());
                sessionIdUidMap.put(userList.elementAt(index).getSessionId(), userList.elementAt(index).getUid());
            } else {
                sessionIdStreamIdMap.remove(userList.elementAt(index).getSessionId());
                sessionIdUidMap.remove(userList.elementAt(index).getSessionId());
                streamIdSessionIdMap.remove(userList.elementAt(index).getStreamId());
            }
        }

        if (mLister != null && mStreamId == streamId) {
            mLister.onUserChange(mRoomId, isJoin, userMap);
        }
    }

    /**
     * Returns a new instance, which already has its handler thread running and registered.
     */
    public static HYVoiceRoomDownloadStream create(long roomId, long streamId, HYVoiceRoom mVoiceRoom) {
        return new HYVoiceRoomDownloadStream(roomId, streamId, mVoiceRoom);
    }

    /**
     * The handler is removed before its thread quits, so HYMedia no longer posts audio messages to
     * it.
     */
    public void release() {
        HYMedia.getInstance().removeMsgHandler(mMsgHandler);
        mHandleThread.quit();
        sessionIdUidMap.clear();
        sessionIdStreamIdMap.clear();
        streamIdSessionIdMap.clear();
        stopLoginTimer();
        YCLog.info(TAG, "release HYVoiceRoomDownloadStream mRoomId:" + mRoomId);
    }

    /**
     * Starts the handler thread and registers it right away, so audio messages are handled even
     * before login.
     */
    public HYVoiceRoomDownloadStream(long roomId, long streamId, HYVoiceRoom mVoiceRoom) {
        mRoomId = roomId;
        mStreamId = streamId;
        this.mVoiceRoom = mVoiceRoom;
        sessionIdUidMap.clear();
        sessionIdStreamIdMap.clear();
        streamIdSessionIdMap.clear();
        mStatus.set(LOGIN_STATUS.CLOSE.getValue());
        mLoginTimer = null;
        mHandleThread = new HandlerThread("[HY]HYVoiceRoomDownloadStream");
        mHandleThread.start();
        // Runs handle on the handler thread, so audio callbacks to the listener come from that
        // thread.
        mMsgHandler = new Handler(mHandleThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handle(msg);
            }
        };
        HYMedia.getInstance().addMsgHandler(mMsgHandler);
        YCLog.info(TAG, "create HYVoiceRoomDownloadStream : mRoomId = " + mRoomId + this);
    }

    /**
     * Needs mConfig, which login sets before calling here; a timeout of zero or less means no
     * timer is started.
     */
    private void startLoginTimer() {
        YCLog.info(TAG, "HYVoiceRoomDownloadStream startLoginTimer timeout:" + mConfig.mTimeOut);
        if (mConfig.mTimeOut <= 0) {
            return;
        }

        if (mLoginTimer != null) {
            YCLog.error(TAG, "HYVoiceRoomDownloadStream startLoginTimer fail: loginTimer has exist");
            return;
        }

        mLoginTimer = new Thread(new Runnable() {
            @Override
            public void run() {
                YCLog.info(TAG, "HYVoiceRoomDownloadStream startLoginTimer run");
                try {
                    // An interrupt from stopLoginTimer ends the sleep with InterruptedException,
                    // so the thread exits without touching the status.
                    Thread.sleep(mConfig.mTimeOut);
                    // Clears the field only if it still points to this thread, so a newer timer's
                    // reference is left alone.
                    if (mLoginTimer == Thread.currentThread()) {
                        mLoginTimer = null;
                    }
                    // compareAndSet from OPEN to CLOSE makes the timeout race-free against logout
                    // and onLoginStatus: if either already closed or finished the login the timer
                    // does nothing, and once the timer wins a later logout returns early.
                    boolean timedOut = mStatus.compareAndSet(LOGIN_STATUS.OPEN.getValue(), LOGIN_STATUS.CLOSE.getValue());
                    int status = timedOut ? LOGIN_STATUS.OPEN.getValue() : mStatus.get();
                    YCLog.info(TAG,"HYVoiceRoomDownloadStream onLoginTimeOut, status = " + status + ", streamId = " + mStreamId);
                    // Anything but OPEN here means login finished, or logout or an earlier timeout
                    // already ran, so no leave request or callback is sent.
                    if (!timedOut) {
                        return;
                    }
                    // Only the timer that moved OPEN to CLOSE gets here: it leaves the media
                    // proxy, logs the room out, reports MET_TIMEOUT and unregisters the stream
                    // listener.
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCLeaveMediaProxy(mRoomId, mStreamId));
                    mVoiceRoom.logout();
                    YCLog.info(TAG,"HYVoiceRoomDownloadStream onLoginStatus = " + HYConstant.HYVoiceLoginStatus.MET_TIMEOUT.getValue() + ", streamId = " + mStreamId);
                    if (mLister != null) {
                        mLister.onLoginStatus(mRoomId, HYConstant.HYVoiceLoginStatus.MET_TIMEOUT.getValue());
                    }
                    HYMedia.getInstance().setVoiceRoomDownloadStreamListener(mStreamId, null);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        mLoginTimer.start();
    }

    /**
     * Interrupting cannot stop a timer that has already woken up; in that case the compareAndSet
     * on mStatus decides whether it acts.
     */
    private void stopLoginTimer() {
        if (mLoginTimer == null) {
            return;
        }
        YCLog.info(TAG, "HYVoiceRoomDownloadStream stopLoginTimer");

        mLoginTimer.interrupt();
        mLoginTimer = null;
    }

    /**
     * Returns without doing anything unless the status is CLOSE, so a second login while OPEN or
     * FINISH is ignored. The stream listener is registered before the proxy request so its
     * callbacks can reach this object, and the timer is started last.
     */
    public void login(HYConstant.HYVoiceRoomLoginConfig config, IHYVoiceRoomListener listener) {
        if (mStatus.get() != LOGIN_STATUS.CLOSE.getValue()) {
            return;
        }
        mStatus.set(LOGIN_STATUS.OPEN.getValue());
        YCLog.info(TAG,"HYVoiceRoomDownloadStream login");
        mConfig = config;
        mLister = listener;
        mAppId = HYMedia.getInstance().getAppId();
        YCLog.info(TAG,"HYVoiceRoomDownloadStream login,mRoomId = " + mRoomId + ", mConfig = " + mConfig.toString() + ", mLister = " + mLister + this);
        HYMedia.getInstance().setVoiceRoomDownloadStreamListener(mStreamId, this);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCGetMediaProxy(mRoomId, mStreamId, mConfig));
        // A one-entry config map is sent for the current app id along with the proxy request.
        Map<Integer, Integer> videoMap = new HashMap<>();
        videoMap.put(0, 1);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, videoMap));
        startLoginTimer();
    }

    /**
     * getAndSet makes logout run only once: a second call, or a call after a timeout, finds CLOSE
     * and returns. The stream listener stays registered until a MET_LOGOUT status unregisters it.
     */
    public void logout() {
        int status = mStatus.getAndSet(LOGIN_STATUS.CLOSE.getValue());
        YCLog.info(TAG,"HYVoiceRoomDownloadStream logout,status =" + status + " mRoomId = " + mRoomId + this);
        if (status == LOGIN_STATUS.CLOSE.getValue()) {
            return;
        }
        // Every user is unmuted before the leave request is sent.
        muteAllUsers(false);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCLeaveMediaProxy(mRoomId, mStreamId));
        stopLoginTimer();
    }

    /**
     * The room-level mute request is always sent; the per-stream mute, with 1 for mute and 0 for
     * unmute, is sent only for a session already seen in onUserChange.
     */
    public void muteSpecificUser(long uid, long sessionId, boolean mute) {
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCVoiceRoomMuteSpecificUser(mRoomId, uid, sessionId, mute));
        if (sessionIdStreamIdMap.containsKey(sessionId)) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUidMute(sessionIdStreamIdMap.get(sessionId), mute ? 1 : 0));
        }
        YCLog.info(TAG, "HYVoiceRoomDownloadStream muteSpecificUser success, roomId = " + mRoomId
                + ", uid = " + uid + ", sessionId = " + sessionId + ", mute = " + mute + this);
    }

    /**
     * Sends both a room-wide mute request and an audio mute request with the same flag.
     */
    public void muteAllUsers(boolean mute) {
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCVoiceRoomMuteAllUser(mRoomId, mute));
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCMuteAudio(mute));
        YCLog.info(TAG, "HYVoiceRoomDownloadStream muteAllUsers success, roomId = " + mRoomId
                 + ", mute = " + mute + this);
    }

    /**
     * For a session not yet seen in onUserChange, nothing is sent and the call is only logged.
     */
    public void setSpecificUserVolume(long uid, long sessionId, int volume) {
        if (sessionIdStreamIdMap.containsKey(sessionId)) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetVoiceVolume(sessionIdStreamIdMap.get(sessionId), volume));
        }
        YCLog.info(TAG, "HYVoiceRoomDownloadStream setSpecificUserVolume, uid:"+ mRoomId + " sessionId:" + sessionId + " volume:" + volume);
    }

    /**
     * Sets the speaker volume through HYMedia, not through a per-room request.
     */
    public void setRoomVolume(int volume) {
        HYMedia.getInstance().SetVirtualSpeakerVolume(volume);
        YCLog.info(TAG, "HYVoiceRoomDownloadStream setRoomVolume success, volume:" + volume);
    }

    public void setLister(IHYVoiceRoomListener mLister) {
        this.mLister = mLister;
    }

    /**
     * Called on the handler thread; each case casts msg.obj to the info type that goes with that
     * id.
     */
    public void handle(Message msg) {
        // Message ids posted by HYMedia for voice room audio events
        switch (msg.what) {
            case 216: {
                YCMessage.AudioRenderVolumeInfo info = (YCMessage.AudioRenderVolumeInfo)msg.obj;
                onAudioRenderVolume(info.streamId, info.volume);
                break;
            }
            case 212: {
                YCMessage.AudioCaptureVolumeInfo info = (YCMessage.AudioCaptureVolumeInfo)msg.obj;
                onAudioCaptureVolume(info.volume);
                break;
            }
            case 208: {
                YCMessage.AudioCaptureErrorInfo info = (YCMessage.AudioCaptureErrorInfo)msg.obj;
                onAudioCaptureError(info.uid, info.errorType);
            }
        }
    }

    public void onAudioCaptureVolume(int volume) {
        if (null != mLister) {
            mLister.onAudioCaptureVolume(mRoomId, volume);
        }
    }

    public void onAudioCaptureError(long uid, int errorType) {
        YCLog.info(TAG, "HYVoiceRoomDownloadStream onAudioCaptureError uid:" + uid + " errType:" + errorType + " listener:" + mLister);
        if (null != mLister) {
            mLister.onAudioCaptureError(mRoomId, errorType);
        }
    }

    /**
     * Render volume for a stream id that no join has mapped is dropped without calling the
     * listener.
     */
    public void onAudioRenderVolume(long streamId, int volume) {
        if (null != mLister && streamIdSessionIdMap.containsKey(streamId)) {
            long sessionId = streamIdSessionIdMap.get(streamId);
            long uid = sessionIdUidMap.get(sessionId);
            mLister.onAudioRenderVolume(mRoomId, uid, sessionId, volume);
        }
    }
}
