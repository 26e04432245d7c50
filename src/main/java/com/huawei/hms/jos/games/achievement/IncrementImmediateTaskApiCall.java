/*
 * Turns the service reply to an immediate achievement increment into a Boolean task result, then
 * sends an analytics exit report with the raw codes. The transport codes are checked first, and
 * only a reply with both codes zero has its body parsed.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * immediate to increment achievement.
 *
 */
public class IncrementImmediateTaskApiCall extends TaskApiCall<GameHmsClient, Boolean> {
    private static final String TAG = "IncrementImmediateTaskApiCall";
    /**
     * Default for optInt, so a body with no rspCode, or a non-numeric one, reads as -1 and gives
     * false.
     */
    private static final int rtnCodeValue = -1;

    public IncrementImmediateTaskApiCall(String uri, String requestJson, String transactionId) {
        super(uri, requestJson, transactionId);
    }

    /**
     * Fails the task on any nonzero status or error code. Otherwise the result is true only when
     * the body's rspCode is 0. If the body is not valid JSON, a log is written and the task
     * fails with the parse error.
     */
    @Override
    protected void doExecute(GameHmsClient gameHmsClient, ResponseErrorCode responseErrorCode, String s,
        TaskCompletionSource<Boolean> taskCompletionSource) {
        HMSLog.i(TAG, "IncrementImmediateTaskApiCall onResult: " + responseErrorCode.getErrorCode());
        // Either code nonzero counts as failure. For example, status 0 with error 2 fails with a
        // Status whose code is 2 and whose message is the error reason.
        if (responseErrorCode.getStatusCode() != 0 || responseErrorCode.getErrorCode() != 0) {
            taskCompletionSource.setException(new ApiException(
                    new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(s);
                int uploadCode = jsonObject.optInt("rspCode", rtnCodeValue);
                // Worked cases: {"rspCode":0} gives true, {"rspCode":5} gives false, and {} gives
                // false through the -1 default.
                taskCompletionSource.setResult(uploadCode == 0);
            } catch (JSONException e) {
                HMSLog.i(TAG, "IncrementImmediateTaskApiCall onResult body to json error" + responseErrorCode.getErrorCode());
                taskCompletionSource.setException(e);
            }
        }
        // Runs after every branch, including the parse failure, so each reply produces one exit
        // report using the URI and transaction id given at construction.
        HiAnalyticsClient.reportExit(gameHmsClient.getContext(), this.getUri(), this.getTransactionId(),
                responseErrorCode.getStatusCode(),
                responseErrorCode.getErrorCode(), Utils.getSDKVersionCode(gameHmsClient.getContext()));
    }
}
