/*
 * Gathers the user's identity, the app language and the device id into a flat string map used as
 * commission request parameters. Subclasses reuse this map as is or repackage it.
 */
package com.dallevex.niko.payment.commission.data.request;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class NikoCommissionRequest {

    private long uid;
    private String bizToken;
    private String version;
    private String appId;
    private String nickName;

    public NikoCommissionRequest(UserInfoBean userInfoBean) {
        // With a null user, uid stays 0 and the token, version and nick name stay null. toMap then
        // sends "0" and null values, which HashMap accepts.
        if (userInfoBean != null) {
            uid = userInfoBean.udbUserId;
            bizToken = userInfoBean.bizToken;
            version = userInfoBean.version;
            nickName = userInfoBean.nickName;
        }
        // appId defaults to "YOME" whatever the user. setAppId can replace it before toMap is
        // called.
        appId = "YOME";
    }

    public Map<String, String> toMap() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("uid", String.valueOf(uid));
        paramMap.put("bizToken", bizToken);
        paramMap.put("appId", appId);
        paramMap.put("version", version);
        // Language and device id are read on every toMap call rather than captured at
        // construction, so they reflect current settings.
        paramMap.put("lang", UserRegionLanguageMgr.getAppLanguageId());
        paramMap.put("nickName", nickName);
        paramMap.put("devicesId", CommonUtil.getAndroidId(CommonApplication.getContext()));
        return paramMap;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
