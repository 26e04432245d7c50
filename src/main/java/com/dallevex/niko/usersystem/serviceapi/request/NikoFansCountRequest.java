/*
 * Request of key type 1 whose only parameter is userID; toMap sends it boxed as a Long under the
 * key "userID".
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the number of fans of a user.
 */
public class NikoFansCountRequest extends BaseRequest {
    public long userID;

    public NikoFansCountRequest(long userID) {
        this.userID = userID;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", userID);
        return params;
    }

    @Override
    public int getKeyType() {
        // This key type is passed together with the encoded request.
        return 1;
    }
}
