/*
 * Completes an immediate unlock request. A nonzero status or error code fails the task with an
 * ApiException from the error code and reason; otherwise the Void task succeeds with a null
 * result. An analytics exit report with the raw codes follows in both cases.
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
 * instant unlock achievement.
 *
 */
public class UnlockImmediateTaskApiCall extends TaskApiCall<GameHmsClient, Void> {
    private static final String TAG = "UnlockImmediateTaskApiCall";

    public UnlockImmediateTaskApiCall(String uri, String requestJson, String transactionId) {
        super(uri, requestJson, transactionId);
    }

    @Override
    protected void doExecute(GameHmsClient gameHmsClient, ResponseErrorCode responseErrorCode, String s,
        TaskCompletionSource<Void> taskCompletionSource) {
        HMSLog.i(TAG, "AchievementsTaskApiCall onResult " + responseErrorCode.getErrorCode());
        // For example, status 0 with error 4 fails with a Status whose code is 4. Only both codes
        // being zero counts as success.
        if (responseErrorCode.getStatusCode() != 0 || responseErrorCode.getErrorCode() != 0) {
            taskCompletionSource.setException(new ApiException(
                    new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
        } else {
            HMSLog.i(TAG, "UnlockImmediateTaskApiCall onResult rspCode" + responseErrorCode.getErrorCode());
            // An explicit null result is how a Void task reports success; the body string is not
            // examined.
            taskCompletionSource.setResult(null);
        }
        // Runs after the task is settled, using the URI and transaction id passed to the
        // constructor.
        HiAnalyticsClient.reportExit(gameHmsClient.getContext(), this.getUri(), this.getTransactionId(),
                responseErrorCode.getStatusCode(),
                responseErrorCode.getErrorCode(), Utils.getSDKVersionCode(gameHmsClient.getContext()));
    }
}
