/*
 * Turns tweet composer upload broadcasts into a TwitterResultEvent on the app event bus: ok is
 * true for UPLOAD_SUCCESS and false for UPLOAD_FAILURE, and any other action is only logged.
 */
package com.dallevex.niko.livingroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;

/**
 * 接收分享到twitter的结果
 */
public class TwitterResultReceiver extends BroadcastReceiver {

    public static class TwitterResultEvent {
        public boolean ok;

        /**
         * Package-private, so events are only created inside this package.
         */
        TwitterResultEvent(boolean ok) {
            this.ok = ok;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KLog.info("ShareTweet",intent.getAction());
        if("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())){
            EventBusManager.post(new TwitterResultEvent(true));
        } else if("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())){
            EventBusManager.post(new TwitterResultEvent(false));
        }

    }
}
