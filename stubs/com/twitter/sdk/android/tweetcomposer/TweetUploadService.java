/*
 * Stand-in for Twitter Kit's TweetUploadService (com.twitter.sdk.android.tweetcomposer), which no
 * registry serves. It is started with a user token, a text and an image to post; the Twitter API
 * can't be reached from here, so each upload ends with the kit's failure broadcast
 * (com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE) to the app's own receivers.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.app.IntentService;
import android.content.Intent;

public class TweetUploadService extends IntentService {

    static final String UPLOAD_FAILURE = "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE";

    public TweetUploadService() {
        super("TweetUploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Intent failure = new Intent(UPLOAD_FAILURE);
        failure.setPackage(getPackageName());
        sendBroadcast(failure);
    }

}
