/*
 * Holds the parameters for loading charge packages. It stores the user info in the inherited
 * field, and toMap adds the business id and the pay channel id to the base map.
 */
package com.dallevex.niko.payment.charge.data.request;

import com.dallevex.niko.libpayment.server.request.OrderBaseRequest;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.Map;

/**
 * @Description: 拉取充值套餐参数
 */

public class LoadChargePkgsRequest extends OrderBaseRequest {

    private String businessId;

    private String payChannelId;

    public LoadChargePkgsRequest(UserInfoBean userInfo, String businessId, String payChannelId) {
        this.userInfo = userInfo;
        this.businessId = businessId;
        this.payChannelId = payChannelId;
    }

    @Override
    public Map<String, Object> toMap() {
        // Entries are added after the base entries, so a base key with the same name is replaced.
        Map<String, Object> params = super.toMap();
        params.put("businessId", businessId);
        params.put("payChannelId", payChannelId);
        return params;
    }

}
