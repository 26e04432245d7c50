package com.dallevex.niko.usersystem.serviceapi.response;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

/**
 * The reply to a token login: code 200 and the user's info on success.
 */
public class TokenLoginResponse {
    public int code;
    public String message;
    public UserInfoBean data;
}
