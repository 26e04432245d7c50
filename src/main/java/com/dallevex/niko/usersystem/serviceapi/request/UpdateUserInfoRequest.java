/*
 * Account request that sends seven profile fields together, so every call writes all of them.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class UpdateUserInfoRequest extends BaseAccountRequest {
    public Long userId;
    /**
     * The defaults are empty strings and sex 1, so unset fields go out as those values; only
     * userId stays null until it is assigned.
     */
    public String avatar = "";
    public Integer sex = 1;
    public String address = "";
    public String nickName = "";
    public String signature = "";
    public String email = "";

    @Override
    protected void setParams(Map<String, Object> param) {
        param.put("userId", userId);
        param.put("avatar", avatar);
        param.put("sex", sex);
        param.put("address", address);
        param.put("nickName", nickName);
        param.put("signature", signature);
        param.put("email", email);
    }

}
