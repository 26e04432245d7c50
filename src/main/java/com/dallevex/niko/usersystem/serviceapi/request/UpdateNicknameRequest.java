/*
 * Carries a user id and a nickname into the parameter map that the base request passes to
 * setParams.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

/**
 * Changes the user's nickname.
 */
public class UpdateNicknameRequest extends BaseAccountRequest {
    private long userId;
    private String nickname;

    @Override
    protected void setParams(Map<String, Object> param) {
        param.put("userId", userId);
        // The key is "nickName", spelled differently from the field's name.
        param.put("nickName", nickname);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
