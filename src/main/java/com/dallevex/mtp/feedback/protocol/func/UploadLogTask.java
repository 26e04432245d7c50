/*
 * Uploads the logs for one feedback entry. execute starts a thread that asks LogHelper for a zip
 * covering the begin and end times and checks its size. It then posts fbId, the file's MD5 and the
 * zip to the analyze server's /uploadLog path through a DownloadTask, whose reply is only logged.
 */
package com.dallevex.mtp.feedback.protocol.func;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.feedback.http.BoundaryFunction;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;
import com.dallevex.mtp.feedback.utils.LogHelper;

import java.io.File;

/**
 * Zips the logs of a time range for one feedback entry and uploads them to the analyze server.
 */
public class UploadLogTask {
    private static final String TAG = "UploadLogTask";

    private final String mFbId;
    private final long mBeginTime;
    private final long mEndTime;
    private final long mMaxFileSize;

    public UploadLogTask(String fbId, long beginTime, long endTime, long maxFileSize) {
        mFbId = fbId;
        mBeginTime = beginTime;
        mEndTime = endTime;
        mMaxFileSize = maxFileSize;
    }

    /**
     * Zipping runs on a worker thread; a zip larger than a positive maxFileSize is not sent.
     */
    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File zip = LogHelper.getLogByTime(mFbId, mBeginTime, mEndTime, null);
                // When there is no zip, the upload is skipped and only an error is logged.
                if (zip == null) {
                    MTPApi.LOGGER.error(TAG, "no log zip for fbId=" + mFbId);
                    return;
                }
                // A maxFileSize of zero or less means no limit. With 1048576, a 2000000-byte zip
                // is skipped.
                if (mMaxFileSize > 0 && zip.length() > mMaxFileSize) {
                    MTPApi.LOGGER.error(TAG, "log zip too large: " + zip.length() + " > " + mMaxFileSize);
                    return;
                }
                BoundaryFunction.RequestParams params = new BoundaryFunction.RequestParams();
                params.put("fbId", mFbId);
                params.put("fileMd5", FeedbackUtils.encryptFileMD5(zip));
                params.put("file", zip);
                new DownloadTask(FeedbackUtils.getServerAnalyzeUrl() + "/uploadLog") {
                    @Override
                    protected void onResponse(boolean status, BoundaryFunction.RequestParams requestParams, String result) {
                        // The outcome is only logged, and nothing here retries a failed upload.
                        MTPApi.LOGGER.info(TAG, "upload log fbId=%s status=%b result=%s", mFbId, status, result);
                    }
                }.runPost(params);
            }
        }, TAG).start();
    }
}
