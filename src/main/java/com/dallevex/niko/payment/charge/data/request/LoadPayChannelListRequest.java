/*
 * Builds the parameters of a payment-channel lookup for one good: the base order request's map
 * plus the good's id.
 */
package com.dallevex.niko.payment.charge.data.request;

import com.dallevex.niko.libpayment.server.request.OrderBaseRequest;

import java.util.Map;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

/**
 * Asks for the payment channels that can buy the goods.
 */
public class LoadPayChannelListRequest extends OrderBaseRequest {

    private String goodId;

    public LoadPayChannelListRequest(UserInfoBean userInfo, String goodId) {
        this.userInfo = userInfo;
        this.goodId = goodId;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = super.toMap();
        // Added after the base parameters, so it replaces any goodId key the base map already
        // holds.
        params.put("goodId", goodId);
        return params;
    }
}
