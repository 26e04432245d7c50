/*
 * Holds the client id, client secret and redirect URI as final strings. Because it is
 * Serializable, launch can pass it as an Intent extra, and the activity reads the id and redirect
 * URI from it.
 */
package com.dallevex.niko.usersystem.thirdlogin.instagram;

import java.io.Serializable;

/**
 * The app's Instagram client and the address Instagram sends the user back to.
 */
public class InstagramAuthConfig implements Serializable {

    private final String clientId;
    private final String clientSecret;
    private final String redirectUri;

    public InstagramAuthConfig(String clientId, String clientSecret, String redirectUri) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
