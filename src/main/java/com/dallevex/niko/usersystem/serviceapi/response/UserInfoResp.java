/*
 * Wraps a library UserInfoBean in a code and message envelope.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

public class UserInfoResp {


    public int code;
    public String message;
    public UserInfoBean data;
}
