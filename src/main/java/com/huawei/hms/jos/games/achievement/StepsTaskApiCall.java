/*
 * Handles the reply to a set-steps request that is not immediate. When both codes are zero it only
 * logs; any nonzero code fails the task with an ApiException carrying the error code and reason.
 * An analytics exit report follows either way, with the raw codes and SDK version.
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
 * steps achievement task.
 *
 */
public class StepsTaskApiCall extends TaskApiCall<GameHmsClient, Void> {
    private static final String TAG = "StepsTaskApiCall";

    public StepsTaskApiCall(String uri, String requestJson, String transactionId) {
        super(uri, requestJson, transactionId);
    }

    @Override
    protected void doExecute(GameHmsClient gameHmsClient, ResponseErrorCode responseErrorCode, String s,
        TaskCompletionSource<Void> taskCompletionSource) {
        HMSLog.i(TAG, "AchievementsTaskApiCall onResult " + responseErrorCode.getErrorCode());
        // The body is not read. Both codes must be zero to take the logging branch, which leaves
        // the task result unset.
        if (responseErrorCode.getStatusCode() == 0 && responseErrorCode.getErrorCode() == 0) {
            HMSLog.i(TAG, "StepsTaskApiCall onResult rspCode" + responseErrorCode.getErrorCode());
        } else {
            taskCompletionSource.setException(new ApiException(
                    new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
        }
        // Sent after either branch with the codes as received and the transaction id given at
        // construction.
        HiAnalyticsClient.reportExit(gameHmsClient.getContext(), this.getUri(), this.getTransactionId(),
                responseErrorCode.getStatusCode(), responseErrorCode.getErrorCode(),
                Utils.getSDKVersionCode(gameHmsClient.getContext()));
    }
}
