/*
 * Handles the reply to a reveal request that is not immediate. When both codes are zero it only
 * writes a log line; any nonzero code fails the task with an ApiException from the error code and
 * reason. An analytics exit report follows either way, with the SDK version read from the client's
 * context.
 */
package com.huawei.hms.jos.games.achievement;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.game.util.Utils;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.log.HMSLog;

/**
 * displays hidden achievements.
 *
 */
public class RevealTaskApiCall extends TaskApiCall<GameHmsClient, Void> {

    private static final String TAG = "RevealTaskApiCall";

    public RevealTaskApiCall(String uri, String requestJson, String transactionId) {
        super(uri, requestJson, transactionId);
    }

    @Override
    protected void doExecute(GameHmsClient gameHmsClient, ResponseErrorCode responseErrorCode, String s,
        TaskCompletionSource<Void> taskCompletionSource) {
        HMSLog.i(TAG, "AchievementsTaskApiCall onResult " + responseErrorCode.getErrorCode());
        // The outcome is decided from the two codes alone. The body is ignored, and no result is
        // set on the task in this branch.
        if (responseErrorCode.getStatusCode() == 0 && responseErrorCode.getErrorCode() == 0) {
            HMSLog.i(TAG, "RevealTaskApiCall onResult rspCode " + responseErrorCode.getErrorCode());
        } else {
            taskCompletionSource.setException(new ApiException(
                    new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
        }
        // Both codes are reported as received, so the exit report includes the status code even
        // though the failure Status above holds only the error code.
        HiAnalyticsClient.reportExit(gameHmsClient.getContext(), this.getUri(), this.getTransactionId(),
                responseErrorCode.getStatusCode(), responseErrorCode.getErrorCode(),
                Utils.getSDKVersionCode(gameHmsClient.getContext()));
    }
}
