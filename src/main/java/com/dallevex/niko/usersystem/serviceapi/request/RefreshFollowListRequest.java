/*
 * Account request that sends the public userID under "userID" and keeps the inherited key type.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class RefreshFollowListRequest extends BaseAccountRequest {
    public long userID;

    @Override
    protected void setParams(Map<String, Object> param) {
        param.put("userID",userID);
    }
}
