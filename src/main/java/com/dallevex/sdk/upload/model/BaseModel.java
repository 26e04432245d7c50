/*
 * Holds the status, error and request fields shared by the response models that extend it.
 */
package com.dallevex.sdk.upload.model;

import com.dallevex.mtp.anotation.NoProguard;

@NoProguard
public class BaseModel {

    public int errCode;
    public String errMsg;
    public int success;
    public String requestId;
    public long sysTime;
}
