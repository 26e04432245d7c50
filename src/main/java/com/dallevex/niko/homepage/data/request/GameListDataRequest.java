/*
 * Request with no parameters: toMap builds a new empty map on every call, and the key type is
 * fixed at 1.
 */
package com.dallevex.niko.homepage.data.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class GameListDataRequest extends BaseRequest {
    @Override
    public Map<String, Object> toMap() {
        return new HashMap<>();
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
