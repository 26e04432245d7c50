/*
 * Passes the current user id, a long, to the service.
 */
package com.dallevex.mtp.hyns.api;

public interface NSUserInfoApi {
    void updateUid(long uid);
}
