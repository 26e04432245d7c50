/*
 * Stand-in for Twitter Kit's SessionManager (com.twitter.sdk.android.core), which no registry
 * serves: holds the signed-in session. Nothing here signs in by itself, so a session is only there
 * when a caller (a test) has set one.
 */
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    private volatile T activeSession;

    SessionManager() {
    }

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        if (session == null) {
            throw new IllegalArgumentException("Session must not be null!");
        }
        activeSession = session;
    }

    public void clearActiveSession() {
        activeSession = null;
    }
}
