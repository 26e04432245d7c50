/*
 * Base for requests that share key type 1 and a common parameter map. toMap adds a fixed version
 * and device type, the login data, the language and the region, then lets the subclass add its own
 * keys.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import com.duowan.wup.AppLoginData;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.base.request.BaseRequest;
import huya.com.libcommon.udb.UserMgr;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAccountRequest extends BaseRequest {
    @Override
    public int getKeyType() {
        return 1;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();

        params.put("version", "1.0");
        params.put("udbDeviceType", "aos");

        AppLoginData loginData = UserMgr.getInstance().getLocalLoginData();
        // With no local login data, bizToken and udbUserId are left out of the map rather than
        // sent empty.
        if (loginData != null){
            params.put("bizToken",loginData.biztoken);
            params.put("udbUserId", loginData.uid);
        }

        params.put("lcid", UserRegionLanguageMgr.getFinalLan());
        params.put("countryCode", UserRegionLanguageMgr.getRegionCode());
        // Runs last, so a subclass key with the same name, such as countryCode, replaces the
        // common value.
        setParams(params);
        return params;
    }

    protected abstract void setParams(Map<String, Object> params);
}
