/*
 * Handles the reply to a non-immediate achievement increment. A nonzero status or error code fails
 * the task with an ApiException built from the error code and reason. A reply with both codes zero
 * only writes a log line. Either way, an analytics exit report follows with the codes and SDK
 * version.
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
 * increment the achievement.
 *
 */
public class IncrementTaskApiCall extends TaskApiCall<GameHmsClient, Void> {
    private static final String TAG = "IncrementTaskApiCall";

    public IncrementTaskApiCall(String uri, String requestJson, String transactionId) {
        super(uri, requestJson, transactionId);
    }

    @Override
    protected void doExecute(GameHmsClient gameHmsClient, ResponseErrorCode responseErrorCode, String s,
        TaskCompletionSource<Void> taskCompletionSource) {
        // The body string is not read; the outcome is judged from the two codes alone, and this
        // branch sets no result on the task.
        if (responseErrorCode.getStatusCode() == 0 && responseErrorCode.getErrorCode() == 0) {
            HMSLog.i(TAG, "IncrementTaskApiCall onResult rspCode" + responseErrorCode.getStatusCode());
        } else {
            taskCompletionSource.setException(new ApiException(
                    new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
        }
        // Sent after either branch, using the URI and transaction id passed to the constructor.
        HiAnalyticsClient.reportExit(gameHmsClient.getContext(), this.getUri(), this.getTransactionId(),
                responseErrorCode.getStatusCode(), responseErrorCode.getErrorCode(),
                Utils.getSDKVersionCode(gameHmsClient.getContext()));
    }
}
