/*
 * Holds the current push switch state: code, message and data with a Boolean status, which can be
 * null, plus an int keyType.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

@Deprecated
public class ObtainPushSwitchResponse {
    public int code;
    public String message;
    public data data;

    public static class data {
        /**status：当前推送状态 keyType：回写时使用的key*/
        public Boolean status;
        public int keyType;
    }
}
