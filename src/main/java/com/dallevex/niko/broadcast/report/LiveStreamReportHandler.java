/*
 * Posts live-stream metrics to the backend from media SDK callbacks, at most once every ten
 * seconds. onNetworkQuality keeps only the latest transmit quality. onLocalVideoStats passes its
 * throttle check, then combines that quality with the measured sent bitrate and frame rate and
 * with the obps and ofps values set in the constructor or setters. It sends the request on the IO
 * scheduler and logs the outcome. The setters can change the room or these values between reports,
 * and the next report picks them up.
 */
package com.dallevex.niko.broadcast.report;

import android.text.format.DateUtils;

import com.duowan.Show.ReportLiveMetricReq;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.log.LogManager;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LiveStreamReportHandler extends MediaSDKWrapper.SimpleEventHandler {
    private Long lRoomId;
    private Long lUid;
    /**
     * Holds the latest txQuality. It stays 0 until the first network quality callback arrives.
     */
    private int delay = 0;
    private int obps = 0;
    private int ofps = 0;
    private static final int ICDN = 9;
    private static final String TAG = "LiveStreamReportHandler";
    /**
     * Multiplied by SECOND_IN_MILLIS (1000), this gives a minimum gap of 10000 ms between reports.
     */
    private static final int frequencyInSec = 10;
    /**
     * Starting at 0 means the first non-null stats callback always reports, because now minus 0 is
     * far above 10000.
     */
    private long lastReportTime = 0;
    private UserLinkType userLinkType;

    public LiveStreamReportHandler(Long lRoomId, Long lUid, UserLinkType userLinkType, int ofps, int obps) {
        this.lRoomId = lRoomId;
        this.lUid = lUid;
        this.userLinkType = userLinkType;
        this.ofps = ofps;
        this.obps = obps;
    }

    public void setlRoomId(Long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public void setUserLinkType(UserLinkType userLinkType) {
        this.userLinkType = userLinkType;
    }

    public void setOfps(int ofps) {
        this.ofps = ofps;
    }

    public void setObps(int obps) {
        this.obps = obps;
    }

    @Override
    public void onNetworkQuality(HYInteractiveLiveProxy.UserId peerId, int txQuality, int rxQuality) {
        LogManager.d(TAG, "agora onNetworkQuality txQuality: " + txQuality);
        // peerId and rxQuality are ignored. Each callback overwrites the value, so a report
        // carries the most recent transmit quality.
        delay = txQuality;
    }

    @Override
    public void onLocalVideoStats(HYInteractiveLiveProxy.LocalVideoStats stats) {
        if (stats == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: with the last report at 100000 ms, stats at 108000 give a gap of 8000, which is
        // under 10000, so the callback returns. Stats at 110000 give exactly 10000, which passes
        // and reports.
        if (now - lastReportTime < DateUtils.SECOND_IN_MILLIS * frequencyInSec) {
            return;
        }
        int currentBps = stats.sentBitrate;
        int currentFps = stats.sentFrameRate;

        LiveInterService liveInterService = RetrofitManager.getInstance().get(LiveInterService.class);
        ReportLiveMetricReq reportLiveMetricReq = new ReportLiveMetricReq();
        // bps and fps are measured from this stats callback. obps and ofps are the configured
        // values held in fields.
        reportLiveMetricReq.delay = delay;//传输质量
        reportLiveMetricReq.bps = currentBps;// 推流码率
        reportLiveMetricReq.fps = currentFps;// 推流帧率
        reportLiveMetricReq.obps = obps;// 每秒码率
        reportLiveMetricReq.ofps = ofps;// 每秒帧数
        reportLiveMetricReq.lUid = lUid;
        reportLiveMetricReq.lRoomId = lRoomId;
        reportLiveMetricReq.iCdn = ICDN;

        String reqLog = reportLiveMetricReq.toString();
        LogManager.d(TAG, "agora ReportLiveMetric: " + reqLog);
        liveInterService.ReportLiveMetric(reportLiveMetricReq)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<TafNoReturnRsp>() {
                    @Override
                    public void accept(TafNoReturnRsp tafNoReturnRsp) throws Exception {
                        LogManager.d(TAG, "agora ReportLiveMetric sucess: " + reqLog);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogManager.e(TAG, "agora ReportLiveMetric fail: " + throwable.getLocalizedMessage());
                    }
                });
        // Updated right after subscribing rather than on success, so a failed send still waits the
        // full interval before the next try.
        lastReportTime = now;
    }

}
