/*
 * Maps the reply to an immediate set-steps request onto a Boolean task. A nonzero status or error
 * code fails the task; otherwise the body's rspCode decides the value. Unlike the immediate
 * increment call, a body that is not valid JSON gives false instead of failing the task. An
 * analytics exit report follows every path.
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
 * immediate steps achievement.
 *
 */
public class StepsImmediateTaskApiCall extends TaskApiCall<GameHmsClient, Boolean> {
    private static final String TAG = "StepsImmediateTaskApiCall";
    /**
     * Default for optInt, so a missing or non-numeric rspCode becomes -1 and the result false.
     */
    private static final int rtnCodeValue = -1;

    public StepsImmediateTaskApiCall(String uri, String requestJson, String transactionId) {
        super(uri, requestJson, transactionId);
    }

    /**
     * Result is true only when rspCode in the body equals 0. A JSON parse failure is logged
     * and gives false.
     */
    @Override
    protected void doExecute(GameHmsClient gameHmsClient, ResponseErrorCode responseErrorCode, String s,
        TaskCompletionSource<Boolean> taskCompletionSource) {
        HMSLog.i(TAG, "AchievementsTaskApiCall onResult " + responseErrorCode.getErrorCode());
        // The codes are checked before the body, so a failed reply is never parsed.
        if (responseErrorCode.getStatusCode() != 0 || responseErrorCode.getErrorCode() != 0) {
            taskCompletionSource.setException(new ApiException(
                new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(s);
                int uploadCode = jsonObject.optInt("rspCode", rtnCodeValue);
                // Worked cases: {"rspCode":0} gives true, {"rspCode":3} gives false, and
                // {"rspCode":"x"} gives false because optInt falls back to -1.
                taskCompletionSource.setResult(uploadCode == 0);
            } catch (JSONException e) {
                HMSLog.i(TAG,
                    "StepsImmediateTaskApiCall onResult to json error" + responseErrorCode.getErrorCode());
                // Completing with false rather than an exception means callers see an unreadable
                // body the same way as a nonzero rspCode.
                taskCompletionSource.setResult(false);
            }
        }
        // Reached after every branch, including the parse failure, with the URI and transaction id
        // from construction.
        HiAnalyticsClient.reportExit(gameHmsClient.getContext(), this.getUri(), this.getTransactionId(),
                responseErrorCode.getStatusCode(), responseErrorCode.getErrorCode(),
                Utils.getSDKVersionCode(gameHmsClient.getContext()));
    }
}
