/*
 * Holds a push-switch change reply: numeric code, message text, and a data object with a result
 * string and an int keyType.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

@Deprecated
public class ChangePushSwitchStatusResponse {
    public int code;
    public String message;
    public data data;

    public static class data {
        /**result：操作结果  keyType：回写时使用的key*/
        public String result;
        public int keyType;
    }
}
