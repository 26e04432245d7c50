/*
 * Account request that updates gender and its secrecy flag for a user; setParams sends userId, sex
 * and sexSecrecy.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.Map;

public class UpdateSexRequest extends BaseAccountRequest {
    /**
     * This is a boxed Long, so it stays null, and is put as null, until setUserId is called.
     */
    private Long userId;
    @UserInfoBean.Gender
    private int sex;
    @UserInfoBean.SexSecret
    private Integer sexSecrecy = 0;

    @Override
    protected void setParams(Map<String, Object> param) {
        param.put("userId", userId);
        param.put("sex", sex);
        param.put("sexSecrecy", sexSecrecy);
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * @param sex 性别
     */
    public void setSex(@UserInfoBean.Gender int sex) {
        this.sex = sex;
    }

    /**
     * @param sexSecrecy 是否保密
     */
    public void setSexSecrecy(@UserInfoBean.SexSecret int sexSecrecy) {
        this.sexSecrecy = sexSecrecy;
    }
}
