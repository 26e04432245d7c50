package com.dallevex.niko.homepage.data.request;

import com.dallevex.niko.usersystem.serviceapi.request.BaseAccountRequest;

import java.util.Map;

/**
 * Asks for the star wall's country tabs; language and country go in the path, not here.
 */
public class StarWallTabRequest extends BaseAccountRequest {

    @Override
    public int getKeyType() {
        return 1;
    }

    @Override
    protected void setParams(Map<String, Object> params) {

    }
}
