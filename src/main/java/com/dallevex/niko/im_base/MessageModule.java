/*
 * Sends a report about a private-message text or image to the server. Both public methods go
 * through report, which differs only in the type code. The WUP callbacks are translated into
 * HomePageCallback calls, with the error turned into a numeric code and a message.
 */
package com.dallevex.niko.im_base;

import com.duowan.Show.IMMsgCenterReportReq;
import com.duowan.Show.IMMsgCenterReportRsp;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.http.v2.wup.WupError;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.huyauserui.KiwiUserUiWupFunction;
import com.dallevex.niko.im_base.api.IHomePageModel;
import com.dallevex.niko.im_base.api.IMessageModule;

/**
 * 举报私信里的文字或图片
 */
public class MessageModule implements IMessageModule {

    private static final String TAG = "MessageModule";
    /**
     * Sent as iType; for an image, the image URL goes in the content field in place of text.
     */
    private static final int REPORT_TYPE_TEXT = 0;
    private static final int REPORT_TYPE_IMAGE = 1;

    @Override
    public void reportImMsg(long reportedUid, String content, IHomePageModel.HomePageCallback<IMMsgCenterReportRsp> callback) {
        report(reportedUid, content, REPORT_TYPE_TEXT, callback);
    }

    @Override
    public void reportImImage(long reportedUid, String imageUrl, IHomePageModel.HomePageCallback<IMMsgCenterReportRsp> callback) {
        report(reportedUid, imageUrl, REPORT_TYPE_IMAGE, callback);
    }

    private void report(long reportedUid, String content, int type, final IHomePageModel.HomePageCallback<IMMsgCenterReportRsp> callback) {
        IMMsgCenterReportReq req = new IMMsgCenterReportReq();
        req.setLReportedUid(reportedUid);
        req.setSContent(content);
        req.setIType(type);
        new KiwiUserUiWupFunction.reportIMMsg(req) {
            @Override
            public void onResponse(IMMsgCenterReportRsp response, boolean fromCache) {
                super.onResponse(response, fromCache);
                if (callback != null) {
                    // The second argument is always null on success.
                    callback.onResponseInner(response, null);
                }
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                super.onError(error, fromCache);
                KLog.error(TAG, error);
                if (callback != null) {
                    // The code comes from a WupError cause, otherwise -1; a failure without a
                    // WupError cause gives -1. A null message becomes "null", and a null error
                    // gives an empty message.
                    int code = error != null && error.getCause() instanceof WupError ? ((WupError) error.getCause()).mCode : -1;
                    callback.onErrorInner(code, error != null ? String.valueOf(error.getMessage()) : "", fromCache);
                }
            }
        }.execute();
    }
}
