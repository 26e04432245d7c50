/*
 * Account request with key type 1 whose setParams adds nothing, so it carries only what the base
 * request supplies.
 */
package com.dallevex.niko.homepage.data.request;

import com.dallevex.niko.usersystem.serviceapi.request.BaseAccountRequest;

import java.util.Map;

public class StarWallHomeRequest extends BaseAccountRequest{

    @Override
    public int getKeyType() {
        return 1;
    }

    @Override
    protected void setParams(Map<String, Object> params) {

    }
}
