/*
 * Builds the parameters for a validation request: a fixed business id, the protocol version, an
 * empty reqInterface, the validation type and, when a user is set, the user's id, token and
 * version. encode AES-encodes the string form with the key from getKeyType.
 */
package com.dallevex.niko.libpayment.server.request;

import com.dallevex.niko.base.utils.AESUtil;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.base.request.BaseRequest;
import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class ValidateApplyBaseRequest extends BaseRequest {

    private static final String proVersion = "1";
    protected UserInfoBean userInfo;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int validateType = 0;

    public ValidateApplyBaseRequest(UserInfoBean userInfoBean) {
        this.userInfo = userInfoBean;
    }

    public ValidateApplyBaseRequest(UserInfoBean userInfoBean, int validateType) {
        this.userInfo = userInfoBean;
        this.validateType = validateType;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("businessId", "1004");
        map.put("proVersion", proVersion);
        map.put("reqInterface", "");
        // Put as an Integer, unlike the other values, which are strings.
        map.put("validateType", validateType);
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
