/*
 * A request with key type 1 and no parameters: toMap returns a new empty map each time and adds
 * none of the common account keys.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class LanguageListRequest extends BaseRequest {

    @Override
    public Map<String, Object> toMap() {
        Map<String,Object> params = new HashMap<>();
        return params;
    }

    @Override
    public int getKeyType() {
        return 1;
    }

}
