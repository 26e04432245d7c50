/*
 * Stand-in for Huawei HMS's GamesBaseClientImpl (com.huawei.hms.jos.games), which no registry
 * serves: the base of the game clients. HMS Core, the service the requests go to, is not on this
 * device, so every request is answered as the SDK answers when the service is missing: with a
 * failed response header, which the call turns into a failed task.
 */
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import org.json.JSONException;
import org.json.JSONObject;

public class GamesBaseClientImpl {

    /** Status of a request that found no HMS service. */
    static final int STATUS_SERVICE_MISSING = 1;
    /** Status of a call made without a signed-in account. */
    static final int STATUS_SIGN_IN_REQUIRED = 4;

    private final Context context;
    private final SignInHuaweiId signInHuaweiId;
    private final GameHmsClient client;

    public GamesBaseClientImpl(Activity activity, SignInHuaweiId signInHuaweiId) {
        this((Context) activity, signInHuaweiId);
    }

    public GamesBaseClientImpl(Context context, SignInHuaweiId signInHuaweiId) {
        this.context = context;
        this.signInHuaweiId = signInHuaweiId;
        this.client = new GameHmsClient(context);
    }

    public Context getContext() {
        return context;
    }

    public SignInHuaweiId getSignInHuaweiId() {
        return signInHuaweiId;
    }

    /** Null when a call may be made, else why not: a game call needs a signed-in account. */
    protected ApiException checkAccess() {
        if (signInHuaweiId == null) {
            return new ApiException(new Status(STATUS_SIGN_IN_REQUIRED, "sign in required"));
        }
        return null;
    }

    /** Adds the fields every request carries: the calling app's package. */
    protected JSONObject attachBaseRequest(JSONObject request) {
        try {
            request.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            // a non-null string under a fixed key can't fail
        }
        return request;
    }

    protected <T> Task<T> doWrite(TaskApiCall<GameHmsClient, T> call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        call.onResponse(client, new ResponseErrorCode(STATUS_SERVICE_MISSING, STATUS_SERVICE_MISSING,
                "HMS Core is not available"), null, source);
        return source.getTask();
    }
}
