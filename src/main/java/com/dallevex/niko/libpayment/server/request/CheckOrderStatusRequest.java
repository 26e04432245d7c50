/*
 * Carries the business id and business order id for an order status query; toMap extends the base
 * map of version and user identity with those two ids, and a null id is stored as a null value.
 */
package com.dallevex.niko.libpayment.server.request;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.Map;

public class CheckOrderStatusRequest extends OrderBaseRequest {
    private String businessId;
    private String businessOrderId;

    public CheckOrderStatusRequest(UserInfoBean userInfoBean, String businessId, String businessOrderId) {
        this.userInfo = userInfoBean;
        this.businessId = businessId;
        this.businessOrderId = businessOrderId;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("businessId", businessId);
        map.put("businessOrderId", businessOrderId);
        return map;
    }
}
