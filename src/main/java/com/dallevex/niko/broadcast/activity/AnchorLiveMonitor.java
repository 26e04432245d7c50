/*
 * Adds one event handler to the shared MediaSDKWrapper on start and removes it on stop, turning
 * connection and local video stats events into Listener calls. start must come first, as the
 * handler is not registered until then. endLive calls stop before it tells the listener, and
 * mStarted makes start idempotent and lets endLive ignore a timer or event that comes after stop.
 * So the listener hears endLiveAndShowException at most once per start.
 */
package com.dallevex.niko.broadcast.activity;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.broadcast.activity.base.NikoAnchorLiveRoomFragmentBase;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Watches the anchor's live show while it runs: an interrupted connection shows a hint and ends
 * the show if it is not back within {@link #RECONNECT_TIMEOUT_SECONDS}; a lost connection ends it
 * at once; a video encoder that sends no frames for {@link #MAX_ZERO_FRAME_REPORTS} reports in a
 * row is reported as an encoding failure.
 */
public class AnchorLiveMonitor {

    private static final String TAG = "AnchorLiveMonitor";

    /**
     * A rejoin within this many seconds of the first interruption cancels the timer and hides the
     * hint.
     */
    static final long RECONNECT_TIMEOUT_SECONDS = 60;
    /**
     * Counted in a row: any report with frames sent resets the count to zero.
     */
    static final int MAX_ZERO_FRAME_REPORTS = 10;

    public interface Listener {
        void showExceptionHint(int error);

        void hideExceptionHint();

        void endLiveAndShowException(int code);

        void maybeVideoEncodingFailure();
    }

    private final long mRoomId;
    private final Listener mListener;
    private Disposable mReconnectTimer;
    private int mZeroFrameReports;
    /**
     * Never reset, not even by stop and start, so maybeVideoEncodingFailure is called at most once
     * for each monitor.
     */
    private boolean mEncodingFailureReported;
    private boolean mStarted;

    private final MediaSDKWrapper.SimpleEventHandler mHandler = new MediaSDKWrapper.SimpleEventHandler() {
        @Override
        public void onConnectionInterrupted() {
            KLog.info(TAG, "onConnectionInterrupted roomId:" + mRoomId);
            mListener.showExceptionHint(NikoAnchorLiveRoomFragmentBase.ERROR_CHANNEL_CONNECTION_LOST);
            // Further interruptions keep the running timer, so the 60 seconds count from the first
            // interruption, not the latest.
            if (mReconnectTimer == null) {
                mReconnectTimer = Observable.timer(RECONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(t -> {
                            // Cleared before endLive, so stop's cancelReconnectTimer does not
                            // dispose the timer that is firing now.
                            mReconnectTimer = null;
                            endLive(NikoAnchorLiveRoomFragmentBase.ERROR_CHANNEL_CONNECTION_LOST);
                        }, throwable -> KLog.error(TAG, throwable));
            }
        }

        @Override
        public void onRejoinChannelSuccess() {
            KLog.info(TAG, "onRejoinChannelSuccess roomId:" + mRoomId);
            cancelReconnectTimer();
            mListener.hideExceptionHint();
        }

        @Override
        public void onConnectionLost() {
            KLog.info(TAG, "onConnectionLost roomId:" + mRoomId);
            endLive(NikoAnchorLiveRoomFragmentBase.ERROR_CHANNEL_CONNECTION_LOST);
        }

        @Override
        public void onLocalVideoStats(HYInteractiveLiveProxy.LocalVideoStats stats) {
            if (stats == null || mEncodingFailureReported) {
                return;
            }
            if (stats.sentFrameRate > 0) {
                mZeroFrameReports = 0;
                return;
            }
            mZeroFrameReports++;
            // For example, ten reports in a row at 0 sent frames trip this on the tenth. One
            // report above zero in between starts the count again.
            if (mZeroFrameReports >= MAX_ZERO_FRAME_REPORTS) {
                mEncodingFailureReported = true;
                KLog.info(TAG, "no video frame sent, roomId:" + mRoomId);
                mListener.maybeVideoEncodingFailure();
            }
        }
    };

    public AnchorLiveMonitor(long roomId, Listener listener) {
        mRoomId = roomId;
        mListener = listener;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            MediaSDKWrapper.getInstance().addHandler(mHandler);
        }
    }

    public void stop() {
        // Unregisters and cancels even when start was never called.
        mStarted = false;
        MediaSDKWrapper.getInstance().removeHandler(mHandler);
        cancelReconnectTimer();
    }

    private void endLive(int code) {
        // A timer or lost connection that arrives after stop is dropped here.
        if (!mStarted) {
            return;
        }
        stop();
        mListener.endLiveAndShowException(code);
    }

    private void cancelReconnectTimer() {
        if (mReconnectTimer != null) {
            mReconnectTimer.dispose();
            mReconnectTimer = null;
        }
    }
}
