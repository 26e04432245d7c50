/*
 * Asks the GM server, by a form-encoded POST carrying user, device and app details, whether this
 * device must upload logs, then starts the uploads the reply calls for. For each feedback entry it
 * either sends device details through AddDeviceDetails first and uploads only if that succeeds, or
 * uploads directly. Each UploadLogTask gets the entry's feedback id and log time range plus the
 * reply's maximum file size. Errors are logged after the base handling, and replies are not read
 * from cache.
 */
package com.dallevex.mtp.feedback.protocol.func;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.feedback.http.FeedbackJsonFunction;
import com.dallevex.mtp.feedback.protocol.rsp.AddDeviceDetailsRsp;
import com.dallevex.mtp.feedback.protocol.rsp.IsNeedUploadLogRsp;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;

import java.util.HashMap;

public class QueryIsNeedUploadLog extends FeedbackJsonFunction<IsNeedUploadLogRsp> {
    private static final String TAG = "QueryIsNeedUploadLog";

    public QueryIsNeedUploadLog(){
        super(new HashMap<String, String>());
        getParams().put("uid", FeedbackUtils.getUid());
        getParams().put("gid", FeedbackUtils.getDeviceId());
        getParams().put("deviceType", FeedbackUtils.getDeviceType());
        getParams().put("appId", FeedbackUtils.getAppId());
        getParams().put("appVersion", FeedbackUtils.getVersionName());
        getParams().put("appVersionCode", FeedbackUtils.getVersionCode());
    }

    @Override
    protected String getFuncPath() {
        return "";
    }

    // POST
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    protected String getServerUrl() {
        return FeedbackUtils.getServerGMUrl()+"/isNeedUploadLog";
    }

    
    @Override
    public void onResponse(IsNeedUploadLogRsp isNeedUploadLogRsp, boolean fromCache) {
        uploadLogIfNeed(isNeedUploadLogRsp);
    }
    
    private void uploadLogIfNeed(final IsNeedUploadLogRsp isNeedUploadLogRsp){
        // The reply needs both a non-null feedback list and the requireLog flag. A list with the
        // flag false, or the flag true with no list, only logs that nothing is needed.
        if (isNeedUploadLogRsp.getFeedback() != null && isNeedUploadLogRsp.isRequireLog()) {
            // Each entry starts its own requests, so a reply with two entries starts two separate
            // uploads.
            for (final IsNeedUploadLogRsp.FeedbackData feedbackData : isNeedUploadLogRsp.getFeedback()) {
                MTPApi.LOGGER.info(TAG, "QueryIsNeedUploadLog onSuccess feedbackData : %s", feedbackData);
                // An entry that needs supplementary data is uploaded only after the server accepts
                // its device details. A failed add logs the server's description and skips that
                // entry's upload.
                if (feedbackData.isRequireSupplementary()) {
                    /**补充设备信息 **/
                    new AddDeviceDetails(feedbackData.getFbId()) {

                        @Override
                        public void onResponse(AddDeviceDetailsRsp addDeviceDetailsRsp, boolean fromCache) {
                            if (addDeviceDetailsRsp.isAddSucceed()) {
                                /**需要上传日志 **/
                                new UploadLogTask(feedbackData.getFbId(),feedbackData.getLogBeginTime(), feedbackData.getLogEndTime(), isNeedUploadLogRsp.getMaxFileSize()).execute();
                            } else {
                                MTPApi.LOGGER.info(TAG, addDeviceDetailsRsp.getDescription());
                            }
                        }
                        
                    }.execute();
                } else {
                    // This is the same upload as above, without the device-details step.
                    new UploadLogTask(feedbackData.getFbId(), feedbackData.getLogBeginTime(), feedbackData.getLogEndTime(), isNeedUploadLogRsp.getMaxFileSize()).execute();
                }
            }
        } else {
            MTPApi.LOGGER.info(TAG, "QueryIsNeedUploadLog sucess need not upload");
        }
    }

    @Override
    public void onError(DataException e, boolean fromCache) {
        super.onError(e, fromCache);
        MTPApi.LOGGER.error(TAG, "QueryIsNeedUploadLog onFail msg=" + e.toString());
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded;";
    }

    @Override
    public boolean shouldDeliverInBackground() {
        return true;
    }
    
    // don't get ResponseFromCache
    @Override
    public String getCacheKey() {
        return null;
    }
}
