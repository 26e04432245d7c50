/*
 * Builds a minimal parameter map for a validation request: the protocol version plus, when a user
 * is set, the user's id, token and version, with no other fields. encode AES-encodes the request's
 * string form with the key from getKeyType.
 */
package com.dallevex.niko.libpayment.server.request;

import com.dallevex.niko.base.utils.AESUtil;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.base.request.BaseRequest;
import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class ValidateGem2DiamondBaseRequest extends BaseRequest {

    private static final String proVersion = "1";
    protected UserInfoBean userInfo;

    public ValidateGem2DiamondBaseRequest(UserInfoBean userInfoBean) {
        this.userInfo = userInfoBean;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("proVersion", proVersion);
        // A null user silently leaves out the identity keys, without the logging and report that
        // OrderBaseRequest does.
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
