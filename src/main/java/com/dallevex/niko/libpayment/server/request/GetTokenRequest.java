package com.dallevex.niko.libpayment.server.request;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

/**
 * Asks the payment server for a payment token for the user; carries only the user fields.
 */
public class GetTokenRequest extends OrderBaseRequest {

    public GetTokenRequest(UserInfoBean userInfoBean) {
        this.userInfo = userInfoBean;
    }
}
