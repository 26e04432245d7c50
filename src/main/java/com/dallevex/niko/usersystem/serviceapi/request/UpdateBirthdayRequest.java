/*
 * Leaves the parameter map untouched, so this request adds no fields of its own.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

/**
 * Changes the user's birthday.
 */
public class UpdateBirthdayRequest extends BaseAccountRequest {

    @Override
    protected void setParams(Map<String, Object> param) {
    }
}
