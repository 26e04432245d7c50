/*
 * Balance query request; after base construction it stores the given user info in the inherited
 * userInfo field.
 */
package com.dallevex.niko.payment.balance.data.request;

import com.dallevex.niko.libpayment.server.request.OrderBaseRequest;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

public class BalanceRequest extends OrderBaseRequest {

    public BalanceRequest(UserInfoBean userInfoBean) {
        super();
        userInfo = userInfoBean;
    }

}
