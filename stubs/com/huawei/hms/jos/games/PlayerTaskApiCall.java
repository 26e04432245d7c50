/*
 * Stand-in for Huawei HMS's PlayerTaskApiCall (com.huawei.hms.jos.games), which no registry serves:
 * the request for the current player; its response body is the player.
 */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.game.util.Utils;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.log.HMSLog;

/**
 * Fails the task with the header's error code and reason when either header code is nonzero, else
 * completes it with a PlayerEntity of the body; either way it logs the call's exit.
 */
public class PlayerTaskApiCall extends TaskApiCall<GameHmsClient, Player> {

    private static final String TAG = "PlayerTaskApiCall";

    public PlayerTaskApiCall(String uri, String requestJson, SignInHuaweiId signInHuaweiId, String transactionId) {
        super(uri, requestJson, transactionId);
    }

    @Override
    protected void doExecute(GameHmsClient gameHmsClient, ResponseErrorCode responseErrorCode, String body,
        TaskCompletionSource<Player> taskCompletionSource) {
        HMSLog.i(TAG, "PlayerTaskApiCall onResult " + responseErrorCode.getErrorCode());
        if (responseErrorCode.getStatusCode() != 0 || responseErrorCode.getErrorCode() != 0) {
            taskCompletionSource.setException(new ApiException(
                    new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
        } else {
            taskCompletionSource.setResult(new PlayerEntity(body));
        }
        HiAnalyticsClient.reportExit(gameHmsClient.getContext(), getUri(), getTransactionId(),
                responseErrorCode.getStatusCode(), responseErrorCode.getErrorCode(),
                Utils.getSDKVersionCode(gameHmsClient.getContext()));
    }
}
