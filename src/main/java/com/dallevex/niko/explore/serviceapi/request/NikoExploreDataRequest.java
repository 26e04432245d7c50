/*
 * Request with no parameters: toMap returns a new empty map on each call, and getKeyType reports
 * key type 1.
 */
package com.dallevex.niko.explore.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class NikoExploreDataRequest extends BaseRequest {

    @Override
    public Map<String, Object> toMap() {
        return  new HashMap<>();
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
