/*
 * Runs the callee side of a call as a state machine whose current state is held in a
 * BehaviorSubject. Event-bus notices from the server move it from IDLE to INVITE, then to
 * JOIN_CHANNEL once an accepted invitation's result brings the channel credentials; accept and
 * refuse send the user's answer through NikoCallApi. Every state goes through changeState, which
 * starts the heartbeat on JOIN_CHANNEL_SUCCESS. After an end state, changeState stops the
 * heartbeat and timer and emits IDLE. A one-shot timer ends an unanswered invitation with
 * TIME_OUT, and init must run before any notice can arrive.
 */
package com.dallevex.niko.multimedia_chat.manager.base.impl;

import com.duowan.Show.NoticePvpCancel;
import com.duowan.Show.NoticePvpInvita;
import com.duowan.Show.NoticePvpInvitaResult;
import com.duowan.Show.NoticePvpOver;
import com.duowan.Show.PvpInvitaResultRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.multimedia_chat.api.NikoCallApi;
import com.dallevex.niko.multimedia_chat.manager.NikoCallHeartbeatSender;
import com.dallevex.niko.multimedia_chat.manager.base.INikoCallMgr;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallInfoBean;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallStateInfo;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.TimeUnit;

/**
 * 被叫方：收到邀请（INVITE），接受后等待频道信息（JOIN_CHANNEL），进入频道后发心跳；
 * 结束的状态（取消、超时、结束、接受失败）发出后回到 IDLE
 */
public class NikoCallInviteeMgr implements INikoCallMgr {

    private static final String TAG = "Call-->InviteeMgr";

    /**
     * Starts at IDLE with no call info, so getState has a value before the first notice and new
     * subscribers receive the current state at once.
     */
    private final BehaviorSubject<NikoCallStateInfo> mStateSubject =
            BehaviorSubject.createDefault(new NikoCallStateInfo(CallState.IDLE, null));
    private final NikoCallHeartbeatSender mHeartbeatSender = new NikoCallHeartbeatSender();
    /**
     * The pending invitation timeout, or null when none is scheduled; cancelTimeout disposes it
     * and clears it.
     */
    private Disposable mTimeoutDisposable;

    public void init() {
        EventBusManager.register(this);
    }

    @Override
    public void destroy() {
        // Stops notices, the heartbeat and the timer, but leaves the published state as it is.
        EventBusManager.unregister(this);
        mHeartbeatSender.stopHeartbeatTimer();
        cancelTimeout();
    }

    /**
     * 也收到主叫一方的状态，所以心跳只由这里发：进入频道后开始；结束的状态发出后停止并回到 IDLE
     */
    public void changeState(NikoCallStateInfo info) {
        KLog.info(TAG, "changeState:" + info.state);
        // The heartbeat needs a channel id, so a JOIN_CHANNEL_SUCCESS that carries no call info
        // starts nothing.
        if (info.state == CallState.JOIN_CHANNEL_SUCCESS && info.nikoCallInfoBean != null) {
            mHeartbeatSender.startHeartbeatTimer(UserMgr.getInstance().getUserId(), info.nikoCallInfoBean.channelId);
        }
        // The end state is emitted with its call info before IDLE, so subscribers learn why and
        // which call ended; for example, TIME_OUT for channel 7 is followed at once by IDLE with
        // null info.
        mStateSubject.onNext(info);
        if (isEndState(info.state)) {
            cancelTimeout();
            mHeartbeatSender.stopHeartbeatTimer();
            mStateSubject.onNext(new NikoCallStateInfo(CallState.IDLE, null));
        }
    }

    /**
     * Returns true for the six states after which a call is over; every other state, including
     * IDLE and both join states, returns false.
     */
    static boolean isEndState(CallState state) {
        switch (state) {
            case INVITE_FAILED:
            case INVITE_CANCELED:
            case REFUSED:
            case ACCEPT_FAILED:
            case TIME_OUT:
            case OVER:
                return true;
            default:
                return false;
        }
    }

    /**
     * Keeps the current call info on the end state so subscribers can tell which call ended;
     * changeState then resets to IDLE.
     */
    private void endCall(CallState state) {
        changeState(new NikoCallStateInfo(state, getState().nikoCallInfoBean));
    }

    /**
     * Guards notices and callbacks, so one for another channel, or one arriving while idle with no
     * call info, is ignored.
     */
    private boolean isCurrentChannel(long channelId) {
        NikoCallInfoBean bean = getState().nikoCallInfoBean;
        return bean != null && bean.channelId == channelId;
    }

    private void cancelTimeout() {
        if (mTimeoutDisposable != null) {
            mTimeoutDisposable.dispose();
            mTimeoutDisposable = null;
        }
    }

    /**
     * Only an idle manager takes an invitation; while a call is in progress, a new one is logged
     * and dropped with no answer sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvited(NoticePvpInvita notice) {
        if (getState().state != CallState.IDLE) {
            KLog.info(TAG, "busy, ignore invitation of channel " + notice.lChannelId);
            return;
        }
        NikoCallInfoBean bean = new NikoCallInfoBean();
        bean.channelId = notice.lChannelId;
        bean.inviter = notice.tInviter;
        bean.pvpType = notice.iPvpType;
        changeState(new NikoCallStateInfo(CallState.INVITE, bean));
        // A timeout of zero or less schedules no timer, so the invitation waits until it is
        // cancelled, answered or stopped.
        if (notice.iTimeOut > 0) {
            final long channelId = notice.lChannelId;
            // The timer fires off the main thread and is moved back to it, so its state change
            // runs on the same thread as the event-bus handlers.
            mTimeoutDisposable = Observable.timer(notice.iTimeOut, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            // Checks both the channel and the state, so a timer left over after
                            // the call has moved on, for example to JOIN_CHANNEL, does nothing.
                            if (isCurrentChannel(channelId) && getState().state == CallState.INVITE) {
                                endCall(CallState.TIME_OUT);
                            }
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteCanceled(NoticePvpCancel notice) {
        if (isCurrentChannel(notice.lChannelId)) {
            endCall(CallState.INVITE_CANCELED);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteResult(NoticePvpInvitaResult notice) {
        // A result that is not ok changes nothing here, and the invitation timer keeps running.
        if (!isCurrentChannel(notice.lChannelId) || !notice.isOk) {
            return;
        }
        cancelTimeout();
        // isCurrentChannel has shown that the info is non-null; it is updated in place, so the
        // object already published with INVITE carries the same fields.
        NikoCallInfoBean bean = getState().nikoCallInfoBean;
        bean.channelName = notice.sChannelName;
        bean.token = notice.sToken;
        bean.streamKey = (int) notice.iStreamKey;
        bean.pvpType = notice.iPvpType;
        // Keeps the inviter from the invitation when the result has none.
        if (notice.tInviter != null) {
            bean.inviter = notice.tInviter;
        }
        bean.invitee = notice.tInvitee;
        changeState(new NikoCallStateInfo(CallState.JOIN_CHANNEL, bean));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallOver(NoticePvpOver notice) {
        if (isCurrentChannel(notice.lChannelId)) {
            endCall(CallState.OVER);
        }
    }

    @Override
    public void invite(long otherUid, long otherRoomId, boolean isAudio) {
        throw new IllegalStateException("The invitee can not invite !");
    }

    @Override
    public void cancelInvite(long channelId) {
        throw new IllegalStateException("The invitee can not cancel an invitation !");
    }

    /**
     * The server's answer is only logged; the state goes to IDLE at once rather than through an
     * end state, and only when the channel is the current call.
     */
    @Override
    public void refuse(final long channelId) {
        cancelTimeout();
        NikoCallApi.responseInviter(channelId, false).subscribe(new Consumer<PvpInvitaResultRsp>() {
            @Override
            public void accept(PvpInvitaResultRsp rsp) {
                KLog.info(TAG, "refuse ret:" + rsp.iRet);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                KLog.error(TAG, throwable);
            }
        });
        if (isCurrentChannel(channelId)) {
            changeState(new NikoCallStateInfo(CallState.IDLE, null));
        }
    }

    /**
     * Does not change the state on success: it stays INVITE until onInviteResult moves it to
     * JOIN_CHANNEL, and because the timer is cancelled, no TIME_OUT will end the wait. A non-zero
     * iRet or an error gives ACCEPT_FAILED, which changeState follows with IDLE.
     */
    @Override
    public void accept(final long channelId) {
        cancelTimeout();
        NikoCallApi.responseInviter(channelId, true).subscribe(new Consumer<PvpInvitaResultRsp>() {
            @Override
            public void accept(PvpInvitaResultRsp rsp) {
                if (rsp.iRet != 0 && isCurrentChannel(channelId)) {
                    endCall(CallState.ACCEPT_FAILED);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                KLog.error(TAG, throwable);
                if (isCurrentChannel(channelId)) {
                    endCall(CallState.ACCEPT_FAILED);
                }
            }
        });
    }

    @Override
    public void pvpConfig(long channelId, int type, int value) {
        // The result is only logged; the call state is left unchanged.
        NikoCallApi.PvpConfig(channelId, type, value).subscribe(rsp -> KLog.info(TAG, "pvpConfig done"),
                throwable -> KLog.error(TAG, throwable));
    }

    @Override
    public void stop() {
        // Read first because the server stop call needs the channel id, even though the state is
        // reset below.
        NikoCallInfoBean bean = getState().nikoCallInfoBean;
        cancelTimeout();
        mHeartbeatSender.stopHeartbeatTimer();
        if (bean != null) {
            NikoCallApi.stop(bean.channelId, UserMgr.getInstance().getUserId()).subscribe(rsp -> KLog.info(TAG, "stop done"),
                    throwable -> KLog.error(TAG, throwable));
        }
        // IDLE is set directly, not through an end state; the check stops an already idle manager
        // from emitting IDLE a second time.
        if (getState().state != CallState.IDLE) {
            changeState(new NikoCallStateInfo(CallState.IDLE, null));
        }
    }

    @Override
    public NikoCallStateInfo getState() {
        // Never null here, because the subject starts with a value and changeState dereferences
        // its argument before emitting it.
        return mStateSubject.getValue();
    }

    @Override
    public BehaviorSubject<NikoCallStateInfo> getChatStateSubject() {
        return mStateSubject;
    }
}
