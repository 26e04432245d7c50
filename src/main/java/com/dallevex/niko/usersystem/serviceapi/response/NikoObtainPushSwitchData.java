package com.dallevex.niko.usersystem.serviceapi.response;

/**
 * The current state of the anchor push switch.
 */
public class NikoObtainPushSwitchData {
    /** status：当前推送状态 keyType：回写时使用的key */
    public boolean status;
    public int keyType;
}
