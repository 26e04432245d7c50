/*
 * Fetches the signed-in player as a Task. getCurrentPlayer first reports an analytics entry and
 * keeps its transaction id. It then runs the base class access check and either returns a task
 * already failed with that check's exception, or passes a base request to doWrite as a
 * PlayerTaskApiCall. That call carries the same method name, sign-in id and transaction id.
 */
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.game.util.Utils;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;

import org.json.JSONObject;

/**
 * game player data operation.
 */
public class PlayersClientImpl extends GamesBaseClientImpl implements PlayersClient {

    public PlayersClientImpl(Activity activity, SignInHuaweiId signInHuaweiId) {
        super(activity, signInHuaweiId);
    }

    public PlayersClientImpl(Context context, SignInHuaweiId signInHuaweiId) {
        super(context, signInHuaweiId);
    }

    @Override
    public Task<Player> getCurrentPlayer() {
        // The transaction id from this entry report goes into the PlayerTaskApiCall below, so the
        // call is tied to this entry. The entry is reported even when the access check then fails.
        String transactionId = HiAnalyticsClient.reportEntry(getContext(), "game.getCurrentPlayer",
                Utils.getSDKVersionCode(getContext()));
        // A non-null exception short-circuits the request: no call is sent, and the error reaches
        // callers through the task's failure listeners rather than being thrown.
        ApiException exception = checkAccess();
        if (exception != null) {
            TaskCompletionSource<Player> completionSource = new TaskCompletionSource<>();
            completionSource.setException(exception);
            return completionSource.getTask();
        }
        // A fresh object goes through attachBaseRequest, and its string form becomes the call's
        // request body.
        JSONObject jsonObject = attachBaseRequest(new JSONObject());
        return doWrite(
                new PlayerTaskApiCall("game.getCurrentPlayer", jsonObject.toString(), getSignInHuaweiId(),
                        transactionId));
    }
}
