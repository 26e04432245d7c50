/*
 * Stand-in for Twitter Kit's User model (com.twitter.sdk.android.core.models), which no registry
 * serves: the field of a Twitter user that the app reads.
 */
package com.twitter.sdk.android.core.models;

public class User {

    /** URL of the user's avatar, in its "_normal" size. */
    public final String profileImageUrl;

    public User(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }
}
