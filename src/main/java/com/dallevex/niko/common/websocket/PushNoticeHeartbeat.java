/*
 * Keeps the push channel alive by sending a THeartBeatReq carrying the stored TubeId through
 * MessageSender on a fixed timer, from start until stop.
 */
package com.dallevex.niko.common.websocket;

import com.duowan.Nimo.THeartBeatReq;
import com.duowan.Nimo.TubeId;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 推送通道保活
 *
 */
public class PushNoticeHeartbeat {
    /**
     * Milliseconds; interval waits a full period before its first tick, so the first request goes
     * out 10 s after start.
     */
    private static final int HEARTBEAT_INTERVAL = 10 * 1000;
    private TubeId mUserId;
    private Disposable mHeartbeatDisposable;
    private MessageSender mMessageSender;

    public PushNoticeHeartbeat(TubeId tubeId, MessageSender mesageSender) {
        this.mUserId = tubeId;
        this.mMessageSender = mesageSender;
    }

    public void start() {
        // Guards against a second timer: while a subscription is held, start does nothing; stop
        // clears it so start can run again.
        if (mHeartbeatDisposable != null) {
            return;
        }

        mHeartbeatDisposable = Observable.interval(HEARTBEAT_INTERVAL, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        sendHearbeatReq();
                    }
                }, new Consumer<Throwable>() {
                    // After an error the stream ends, but mHeartbeatDisposable stays set, so
                    // heartbeats resume only after stop and then start.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // errors are ignored
                    }
                });
    }

    private void sendHearbeatReq() {
        THeartBeatReq req = new THeartBeatReq();
        req.setTId(mUserId);
        mMessageSender.sendMessage(req);
    }

    public void stop() {
        if (mHeartbeatDisposable != null) {
            mHeartbeatDisposable.dispose();
            mHeartbeatDisposable = null;
        }
    }
}
