/*
 * Stand-in for Twitter Kit's TwitterAuthToken (com.twitter.sdk.android.core), which no registry
 * serves: a user's OAuth token and secret.
 */
package com.twitter.sdk.android.core;

import java.io.Serializable;

public class TwitterAuthToken implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
