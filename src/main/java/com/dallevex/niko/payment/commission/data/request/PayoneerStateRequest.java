/*
 * Adds nothing to NikoCommissionRequest; it sends the same base parameters under its own type.
 */
package com.dallevex.niko.payment.commission.data.request;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

public class PayoneerStateRequest extends NikoCommissionRequest {
    public PayoneerStateRequest(UserInfoBean userInfoBean) {
        super(userInfoBean);
    }
}
