/*
 * Account request carrying one object key, which setParams puts under "objectKey". It has no
 * constructor, so callers set the key before the map is built.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class S3PreSignedRequest extends BaseAccountRequest {
    private String objectKey;

    @Override
    protected void setParams(Map<String, Object> param) {
        param.put("objectKey",objectKey);
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }
}
