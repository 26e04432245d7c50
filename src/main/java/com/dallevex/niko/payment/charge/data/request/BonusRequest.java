/*
 * Bonus request that only sets the inherited user info and sends only the parameters built by the
 * base class.
 */
package com.dallevex.niko.payment.charge.data.request;

import com.dallevex.niko.libpayment.server.request.OrderBaseRequest;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

public class BonusRequest extends OrderBaseRequest {

    public BonusRequest(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

}
