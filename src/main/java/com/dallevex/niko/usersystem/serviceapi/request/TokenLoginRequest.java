/*
 * Account request for token login that carries the user id, account type and profile fields, plus
 * the app package name.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import com.dallevex.niko.NiMoApplication;

import java.util.Map;

public class TokenLoginRequest extends BaseAccountRequest {
    public static final int TWITTER = 1;
    public static final int FACEBOOK = 2;
    public static final int GOOGLE = 3;
    public static final int PHONE = 4;

    public long userId;

    /**
     * Defaults to PHONE (4) unless a caller picks TWITTER, FACEBOOK or GOOGLE.
     */
    public int accountType = PHONE;

    public String nickName;

    public String avatarUrl;

    @Override
    protected void setParams(Map<String, Object> param) {
        param.put("userId",userId);
        param.put("accountType",accountType);
        param.put("nickName",nickName);
        param.put("avatarUrl",avatarUrl);
        param.put("lcid","");
        // The package name is read from the application context each time setParams runs.
        param.put("appPackageName",NiMoApplication.getContext().getPackageName());

    }
}
