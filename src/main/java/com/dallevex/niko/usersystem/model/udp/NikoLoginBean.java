/*
 * Holds the results of a login in public fields: app login data plus a user-status response, a
 * token-login response, or both. Each constructor sets only the fields it takes and leaves the
 * rest null, so readers must check which one is present.
 */
package com.dallevex.niko.usersystem.model.udp;

import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.wup.AppLoginData;
import com.dallevex.niko.usersystem.serviceapi.response.TokenLoginResponse;

public class NikoLoginBean {
    public AppLoginData mAppLoginData;

    public UserInfoStatusRsp mUserInfoStatusRsp;

    /**
     * token登陆
     */
    public TokenLoginResponse mTokenLoginResponse;

    public NikoLoginBean(AppLoginData appLoginData, UserInfoStatusRsp userInfoStatusRsp) {
        this.mAppLoginData = appLoginData;
        this.mUserInfoStatusRsp = userInfoStatusRsp;
    }

    public NikoLoginBean(AppLoginData appLoginData, TokenLoginResponse tokenLoginBean) {
        this.mAppLoginData = appLoginData;
        this.mTokenLoginResponse = tokenLoginBean;
    }

    public NikoLoginBean(AppLoginData appLoginData, UserInfoStatusRsp userInfoStatusRsp, TokenLoginResponse tokenLoginBean) {
        this.mAppLoginData = appLoginData;
        this.mUserInfoStatusRsp = userInfoStatusRsp;
        this.mTokenLoginResponse = tokenLoginBean;
    }


}
