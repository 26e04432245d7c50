/*
 * Adds only userId to the common account parameters; 0 is sent when it has not been set.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

/**
 * 获取用户信息的request
 */
public class GetUserInfoRequest extends BaseAccountRequest {
    public long userId;

    @Override
    protected void setParams(Map<String, Object> params) {
        params.put("userId", userId);
    }
}
