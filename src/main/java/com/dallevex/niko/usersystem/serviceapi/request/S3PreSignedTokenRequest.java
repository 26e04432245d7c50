/*
 * Account request holding an object key, a business token and a user id. The constructor sets all
 * three, and setParams writes them under their own names.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class S3PreSignedTokenRequest extends BaseAccountRequest {
    private String objectKey;
    private String bizToken;
    private long udbUserId;

    @Override
    protected void setParams(Map<String, Object> param) {
        param.put("objectKey",objectKey);
        param.put("bizToken",bizToken);
        param.put("udbUserId",udbUserId);
    }

    public S3PreSignedTokenRequest(String objectKey, String bizToken, long udbUserId) {
        this.objectKey = objectKey;
        this.bizToken = bizToken;
        this.udbUserId = udbUserId;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    /**
     * bizToken and udbUserId can be replaced but not read back; setParams is the only place that
     * reads them.
     */
    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public void setUdbUserId(long udbUserId) {
        this.udbUserId = udbUserId;
    }
}
