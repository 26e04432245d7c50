package com.dallevex.niko.broadcast.activity;

import com.duowan.Show.ReportChannelCloseReq;
import com.duowan.Show.ReportChannelCreateReq;
import com.duowan.Show.ReportForwardEndReq;
import com.duowan.Show.ReportForwardStartReq;
import com.duowan.Show.ReportStreamEndReq;
import com.duowan.Show.ReportStreamStartReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.broadcast.api.LiveInterService;

import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Tells the server how the anchor's live stream goes: the channel and stream starting and ending,
 * and the forward (re-push) of the stream to its url starting and ending. Each report is sent once;
 * a failure is only logged.
 */
public class AnchorLiveStateReporter {

    private static final String TAG = "AnchorLiveStateReporter";

    private static LiveInterService service() {
        return RetrofitManager.getInstance().get(LiveInterService.class);
    }

    private static long uid() {
        return UserMgr.getInstance().getUserUdbId();
    }

    public static void reportChannelCreateAndStreamStart(long roomId) {
        KLog.info(TAG, "reportChannelCreateAndStreamStart roomId:" + roomId);
        send("ReportChannelCreate", service().ReportChannelCreate(new ReportChannelCreateReq(roomId, uid())));
        send("ReportStreamStart", service().ReportStreamStart(new ReportStreamStartReq(roomId, uid(), 0)));
    }

    /**
     * @param reason the code the live show ended with
     */
    public static void reportStreamEndAndChannelClose(long roomId, int reason) {
        KLog.info(TAG, "reportStreamEndAndChannelClose roomId:" + roomId + " reason:" + reason);
        send("ReportStreamEnd", service().ReportStreamEnd(new ReportStreamEndReq(roomId, uid(), reason)));
        send("ReportChannelClose", service().ReportChannelClose(new ReportChannelCloseReq(roomId, uid())));
    }

    public static void reportForwardStart(long roomId, String url) {
        KLog.info(TAG, "reportForwardStart roomId:" + roomId + " url:" + url);
        send("ReportForwardStart", service().ReportForwardStart(new ReportForwardStartReq(roomId, uid(), 0, url)));
    }

    /**
     * @param error the code the forward ended with
     */
    public static void reportForwardEnd(long roomId, String url, int error) {
        KLog.info(TAG, "reportForwardEnd roomId:" + roomId + " url:" + url + " error:" + error);
        send("ReportForwardEnd", service().ReportForwardEnd(new ReportForwardEndReq(roomId, uid(), url, error)));
    }

    private static void send(final String name, Observable<TafNoReturnRsp> request) {
        request.subscribeOn(Schedulers.io())
                .subscribe(rsp -> KLog.info(TAG, name + " done"),
                        throwable -> KLog.error(TAG, name + " failed: " + throwable));
    }
}
