/*
 * Builds the parameters for requesting an order id for a pay channel, with an optional provider id
 * and provider type added to the base version and identity.
 */
package com.dallevex.niko.libpayment.server.request;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.Map;

public class GetOrderIdRequest extends OrderBaseRequest {
    private String providerId;
    private String payChannel;
    private String providerType;


    public GetOrderIdRequest(UserInfoBean userInfoBean, String payChannel) {
        // Delegates with both optional values null; toMap still puts their keys, mapped to null.
        this(userInfoBean,payChannel,null,null);
    }

    public GetOrderIdRequest(UserInfoBean userInfoBean, String payChannel, String subsctptionId, String providerType) {

        this.userInfo = userInfoBean;
        this.payChannel = payChannel;
        this.providerId = subsctptionId;
        this.providerType = providerType;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("payChannel", payChannel);
        map.put("providerId", providerId);
        map.put("providerType", providerType);
        return map;
    }
}
