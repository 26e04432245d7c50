/*
 * Adds an anchor and fan id pair to the common account parameters, like FollowOptionRequest
 * without the room id.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class IsFollowRequest extends BaseAccountRequest {
    public long anchorID;
    public long fanID;

    @Override
    protected void setParams(Map<String, Object> params) {
        params.put("anchorID", anchorID);
        params.put("fanID", fanID);
    }
}
