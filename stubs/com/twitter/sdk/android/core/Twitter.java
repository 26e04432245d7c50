/*
 * Stand-in for Twitter Kit's Twitter (com.twitter.sdk.android.core), which no registry serves:
 * keeps the configuration the app initialises the kit with.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public final class Twitter {

    private static volatile TwitterConfig config;

    private Twitter() {
    }

    public static void initialize(Context context) {
        initialize(new TwitterConfig.Builder(context).build());
    }

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
