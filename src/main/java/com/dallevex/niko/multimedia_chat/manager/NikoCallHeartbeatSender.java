package com.dallevex.niko.multimedia_chat.manager;

import com.duowan.Show.PvpHeartRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.multimedia_chat.api.NikoCallApi;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Sends a heartbeat for the current call every 10 seconds and moves the call to TIME_OUT after
 * three send failures in a row.
 */
public class NikoCallHeartbeatSender {

    private Disposable mTimerDisposable;
    private Disposable mReportDisposable;

    /**
     * Counts the current call's failures in a row; a new call and each successful send reset it.
     */
    private int mSendFailedCount;
    public void startHeartbeatTimer(long roomId, long channelId) {
        KLog.info("Call--> startHeartbeatTimer");

        // Cancels any earlier timer first, so only one heartbeat loop runs at a time.
        stopHeartbeatTimer();
        mSendFailedCount = 0;
        // The first tick fires after 10 seconds, not immediately.
        mTimerDisposable = Observable.interval(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        report(roomId ,channelId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void report(long roomId, long channelId) {
        // Each tick replaces the stored disposable, so stopHeartbeatTimer can only cancel the
        // latest request.
        mReportDisposable = NikoCallApi.PvpHeart(roomId,channelId).subscribe(new Consumer<PvpHeartRsp>() {
            @Override
            public void accept(PvpHeartRsp pvpHeartRsp) throws Exception {
                mSendFailedCount = 0;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.info( "Call--> 发送心跳失败:"+throwable.getMessage());
                mSendFailedCount++;
                // The third failure in a row and every later one each call changeState with
                // TIME_OUT again.
                if (mSendFailedCount >= 3) {
                    NikoMediaCallMgr.getInstance().changeState(CallState.TIME_OUT);
                }
            }
        });
    }

    /**
     * Safe to call repeatedly; fields are nulled, so a second call does nothing.
     */
    public void stopHeartbeatTimer() {
        if (mTimerDisposable != null) {
            KLog.info("Call--> stopHeartbeatTimer");
            stopDisposable(mTimerDisposable);
            mTimerDisposable = null;
        }

        if (mReportDisposable != null ) {
            stopDisposable(mReportDisposable);
            mReportDisposable = null;
        }

    }


    private void stopDisposable(Disposable disposable) {
        if(disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

}
