/*
 * Stand-in for Twitter Kit's TwitterApiClient (com.twitter.sdk.android.core), which no registry
 * serves. The Twitter API can't be reached from here, so its calls fail as a request that found no
 * network would: the callback's failure path, with an IOException as the cause.
 */
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Response;

public class TwitterApiClient {

    /**
     * This stub keeps the session but never uses it, whereas Twitter Kit's client signs each API
     * request with the session's OAuth token.
     */
    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    public AccountService getAccountService() {
        return new AccountService() {
            @Override
            public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
                return new UnreachableCall<>("account/verify_credentials.json");
            }
        };
    }

    /** A call of the Twitter API that fails: no Twitter service is reachable here. */
    private static final class UnreachableCall<T> implements Call<T> {

        private final String path;
        private boolean executed;
        private volatile boolean canceled;

        UnreachableCall(String path) {
            this.path = path;
        }

        private IOException failure() {
            return new IOException("Twitter API is not reachable: " + path);
        }

        @Override
        public Response<T> execute() throws IOException {
            markExecuted();
            throw failure();
        }

        @Override
        public void enqueue(final retrofit2.Callback<T> callback) {
            markExecuted();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(UnreachableCall.this, canceled ? new IOException("Canceled") : failure());
                }
            });
        }

        private synchronized void markExecuted() {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }

        @Override
        public synchronized boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new UnreachableCall<>(path);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("https://api.twitter.com/1.1/" + path).build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
