/*
 * Stand-in for Twitter Kit's TwitterAuthClient (com.twitter.sdk.android.core.identity), which no
 * registry serves. The Twitter app and its web sign-in can't be reached from here: authorize
 * answers, on the main thread, with the session already held by TwitterCore's session manager
 * (only a caller such as a test puts one there) and otherwise with a failure. No account is made up.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public TwitterAuthClient() {
    }

    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        if (pending != null) {
            // one authorisation at a time, as with the real client
            callback.failure(new TwitterException("Authorize already in progress"));
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                if (session != null) {
                    callback.success(new Result<>(session, null));
                } else {
                    callback.failure(new TwitterException("Twitter sign-in is not available"));
                }
            }
        };
        handler.post(pending);
    }

    /** Drops an authorisation whose answer hasn't been given yet; its callback is not called. */
    public void cancelAuthorize() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    /**
     * Results of a sign-in screen; this stand-in starts none, so there is nothing to read here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
