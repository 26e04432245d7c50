/*
 * Reports each media SDK warning and error to the backend, one request per callback with no
 * throttling. Both callbacks go through report, which sends type 1 for an error or 2 for a
 * warning, the raw SDK code, the user and room ids, a fixed CDN value and a JSON message holding
 * the user link type. The request is sent on the IO scheduler, and the outcome is only logged.
 * onError passes the code to the base handler first, but onWarning does not. setlRoomId changes
 * the room used by later reports.
 */
package com.dallevex.niko.broadcast.report;

import com.duowan.Show.ReportErrorEventReq;
import com.duowan.ark.util.json.JsonUtils;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.api.LiveInterService;

import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.log.LogManager;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ErrorAndWarningReportHandler extends MediaSDKWrapper.SimpleEventHandler {
    /**
     * The 0L initializer is always replaced by the constructor argument.
     */
    private Long lRoomId = 0L;
    private Long lUid;
    private UserLinkType userLinkType;
    /**
     * Sent unchanged as iCdn in every report.
     */
    private static final int ICDN = 9;
    private static final String TAG = "ErrorAndWarningReportHandler";

    /**
     * getValue gives the iType sent with the request: ERROR is 1 and WARNING is 2.
     */
    public enum ErrorType {
        ERROR(1), WARNING(2);
        private int value;

        ErrorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public ErrorAndWarningReportHandler(Long lRoomId, Long lUid, UserLinkType userLinkType) {
        this.lRoomId = lRoomId;
        this.lUid = lUid;
        this.userLinkType = userLinkType;
    }

    public void setlRoomId(Long lRoomId) {
        this.lRoomId = lRoomId;
    }


    @Override
    public void onWarning(int warn) {
        report(ErrorType.WARNING, warn);
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        report(ErrorType.ERROR, err);
    }

    /**
     * userLinkType must be non-null, or building the message throws before anything is sent.
     */
    private void report(ErrorType errorType, int iCode) {
        LiveInterService liveInterService = RetrofitManager.getInstance().get(LiveInterService.class);
        ReportErrorEventReq reportErrorEventReq = new ReportErrorEventReq();
        reportErrorEventReq.iType = errorType.getValue();//错误类型
        reportErrorEventReq.iCode = iCode;//错误码
        reportErrorEventReq.lUid = lUid;
        reportErrorEventReq.lRoomId = lRoomId;
        reportErrorEventReq.iCdn = ICDN;//固定值：9
        Map<String, Object> info = new HashMap<>();
        info.put("userLinkType", userLinkType.getValue());
        // The map's single entry is userLinkType, with 1 for ANCHOR or 2 for LINKER, serialized as
        // the message.
        reportErrorEventReq.setSMessage(JsonUtils.toJson(info));

        // Captured once, so the success log shows the same text as the request log.
        String reqLog = reportErrorEventReq.toString();
        LogManager.d(TAG, "agora ReportErrorEvent: " + reqLog);
        // subscribeOn moves the call off the callback thread. A failure is logged and never
        // retried.
        liveInterService.ReportErrorEvent(reportErrorEventReq)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<TafNoReturnRsp>() {
                    @Override
                    public void accept(TafNoReturnRsp tafNoReturnRsp) throws Exception {
                        LogManager.d(TAG, "agora ReportErrorEvent sucess: " + reqLog);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogManager.e(TAG, "agora ReportErrorEvent fail: " + throwable.getLocalizedMessage());
                    }
                });
    }
}
