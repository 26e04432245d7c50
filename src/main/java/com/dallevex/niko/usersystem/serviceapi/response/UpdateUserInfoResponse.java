/*
 * Holds a user update reply: a long uid, a message and a code.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

public class UpdateUserInfoResponse {
    /**uid : 12*/
    public long uid;
    public String message;
    public int code;

}
