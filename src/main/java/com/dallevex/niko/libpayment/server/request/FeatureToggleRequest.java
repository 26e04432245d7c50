/*
 * Builds the parameters for a feature toggle query with a fixed toggle name and, when a user is
 * set, the user's id, token and version. encode AES-encodes the request's string form with the key
 * chosen by getKeyType.
 */
package com.dallevex.niko.libpayment.server.request;

import com.dallevex.niko.base.utils.AESUtil;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.base.request.BaseRequest;
import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class FeatureToggleRequest extends BaseRequest {

    private static final String proVersion = "1";
    protected UserInfoBean userInfo;

    public FeatureToggleRequest(UserInfoBean userInfoBean) {
        this.userInfo = userInfoBean;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("proVersion", proVersion);
        map.put("ftName", "gemconsume");
        // Unlike OrderBaseRequest, a null user here just leaves the identity keys out, with no
        // logging or report.
        if (userInfo != null) {
            map.put("udbUserId", String.valueOf(userInfo.udbUserId));
            map.put("bizToken", userInfo.bizToken);
            map.put("version", userInfo.version);
        }
        return map;
    }

    public String encode() {
        return AESUtil.encode(HttpCommon.getKey(getKeyType()), this.toString());
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
