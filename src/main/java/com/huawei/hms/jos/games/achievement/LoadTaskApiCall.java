/*
 * Turns a successful achievement-list reply into an AnnotatedData of AchievementBuffer, tagged
 * with the isStale flag given at construction. Before parsing, it builds a PlayersClientImpl from
 * the stored context and sign-in id and asks for the current player. The body is parsed in the
 * success listener with that player, or in the failure listener with null, so a failed player
 * lookup alone does not fail the load. Each path ends with exactly one analytics exit report.
 */
package com.huawei.hms.jos.games.achievement;

import android.content.Context;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.jos.games.AnnotatedData;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.jos.games.Player;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.PlayersClientImpl;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.game.util.Utils;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.log.HMSLog;

/**
 * load achievement information.
 *
 */
public class LoadTaskApiCall extends TaskApiCall<GameHmsClient, AnnotatedData<AchievementBuffer>> {
    private static final String TAG = "AchievementsTaskApiCall";

    /**
     * Passed unchanged into every AnnotatedData result; nothing here computes or changes it.
     */
    private boolean isStale;

    /**
     * Used only to build the PlayersClientImpl for the player lookup.
     */
    private Context context;

    private SignInHuaweiId signInHuaweiId;

    public LoadTaskApiCall(String uri, String reqBody, Context context, SignInHuaweiId signInHuaweiId, boolean isStale,
        String transactionId) {
        super(uri, reqBody, transactionId);
        this.isStale = isStale;
        this.signInHuaweiId = signInHuaweiId;
        this.context = context;
    }

    @Override
    protected void doExecute(GameHmsClient gameHmsClient, ResponseErrorCode responseErrorCode, final String body,
        final TaskCompletionSource<AnnotatedData<AchievementBuffer>> taskCompletionSource) {
        HMSLog.i(TAG, "AchievementsTaskApiCall onResult " + responseErrorCode.getErrorCode());
        // A transport or service error fails the task and returns at once, so no player lookup
        // starts. The exit report is sent here because the listeners below are never attached on
        // this path.
        if (responseErrorCode.getStatusCode() != 0 || responseErrorCode.getErrorCode() != 0) {
            taskCompletionSource.setException(new ApiException(
                    new Status(responseErrorCode.getErrorCode(), responseErrorCode.getErrorReason())));
            HiAnalyticsClient.reportExit(gameHmsClient.getContext(), this.getUri(), this.getTransactionId(), responseErrorCode.getStatusCode(),
                    responseErrorCode.getErrorCode(), Utils.getSDKVersionCode(gameHmsClient.getContext()));
            return;
        }
        PlayersClient playersClient = new PlayersClientImpl(context, signInHuaweiId);
        // These final copies let the anonymous listeners reach the client and reply header. body
        // and taskCompletionSource are declared final in the signature for the same reason.
        final GameHmsClient gameHmsClient1 = gameHmsClient;
        final ResponseErrorCode header = responseErrorCode;
        // The task is completed inside these listeners rather than in doExecute itself, so both
        // the result and the exit report wait for the player lookup to finish.
        playersClient.getCurrentPlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                // A null buffer from the parser fails the task with status code 7201 and the
                // original reply's error reason.
                AchievementBuffer buffer = gameHmsClient1.parseAchievementData(body, player);
                if (buffer != null) {
                    taskCompletionSource.setResult(
                            new AnnotatedData<AchievementBuffer>(buffer, isStale));
                } else {
                    Status status = new Status(7201, header.getErrorReason());
                    taskCompletionSource.setException(new ApiException(status));
                }
                // LoadTaskApiCall.this is needed because a bare this would be the listener. The
                // codes reported are those of the achievement reply, not of the player lookup.
                HiAnalyticsClient.reportExit(gameHmsClient1.getContext(), LoadTaskApiCall.this.getUri(), LoadTaskApiCall.this.getTransactionId(), header.getStatusCode(),
                        header.getErrorCode(), Utils.getSDKVersionCode(gameHmsClient1.getContext()));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The lookup's exception is not used. Parsing proceeds with a null player, so
                // achievements can still load when the player cannot be fetched.
                AchievementBuffer buffer = gameHmsClient1.parseAchievementData(body, null);
                if (buffer != null) {
                    taskCompletionSource.setResult(
                            new AnnotatedData<AchievementBuffer>(buffer, isStale));
                } else {
                    Status status = new Status(7201, header.getErrorReason());
                    taskCompletionSource.setException(new ApiException(status));
                }
                HiAnalyticsClient.reportExit(gameHmsClient1.getContext(), LoadTaskApiCall.this.getUri(), LoadTaskApiCall.this.getTransactionId(), header.getStatusCode(),
                        header.getErrorCode(), Utils.getSDKVersionCode(gameHmsClient1.getContext()));
            }
        });
    }
}
