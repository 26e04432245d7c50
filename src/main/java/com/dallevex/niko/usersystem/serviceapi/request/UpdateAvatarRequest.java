/*
 * Carries a user id and an avatar url into the parameter map that the base request passes to
 * setParams, under the keys "userId" and "avatarUrl".
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

/**
 * Sets the user's avatar to an uploaded picture.
 */
public class UpdateAvatarRequest extends BaseAccountRequest {
    private long userId;
    private String avatarUrl;

    @Override
    protected void setParams(Map<String, Object> param) {
        // An id that was never set goes in as 0, and an unset url goes in as null.
        param.put("userId", userId);
        param.put("avatarUrl", avatarUrl);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
