package com.dallevex.mtp.hyns.api;

/**
 * Binds the link to the logged-in user's token, or unbinds it.
 */
public interface NSVerifyApi {

    void verifyTokenIfNeed(VerifyListener listener);

    void unVerifyTokenIfNeed(VerifyListener listener);

    interface VerifyListener {
        void onVerifyResult(boolean success);
    }
}
