/*
 * Builds the parameters for an account notice call: the user info goes into the inherited field,
 * and toMap adds the business id and language to the map from the base class.
 */
package com.dallevex.niko.payment.charge.data.request;

import com.dallevex.niko.libpayment.server.request.OrderBaseRequest;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.Map;

public class AccountNoticeRequest extends OrderBaseRequest {

    private String businessId;
    private String language;

    public AccountNoticeRequest(UserInfoBean userInfo, String businessId, String language) {
        this.userInfo = userInfo;
        this.businessId = businessId;
        this.language = language;
    }

    @Override
    public Map<String, Object> toMap() {
        // Starts from the base entries, so these keys are added on top and replace any base key
        // with the same name.
        Map<String, Object> params = super.toMap();
        params.put("businessId", businessId);
        params.put("language", language);
        return params;
    }

}
