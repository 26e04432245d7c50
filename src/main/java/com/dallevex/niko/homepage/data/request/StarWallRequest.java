/*
 * Account request that adds no parameters; its key type comes from the base class because
 * getKeyType is not overridden here.
 */
package com.dallevex.niko.homepage.data.request;

import com.dallevex.niko.usersystem.serviceapi.request.BaseAccountRequest;

import java.util.Map;

public class StarWallRequest extends BaseAccountRequest {
    @Override
    protected void setParams(Map<String, Object> map) {

    }
}
