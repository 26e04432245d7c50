package com.dallevex.niko.usersystem.serviceapi.response;

/**
 * The result of changing a push switch.
 */
public class NikoChangePushSwitchStatusData {
    /** result：操作结果  keyType：回写时使用的key */
    public String result;
    public int keyType;
}
