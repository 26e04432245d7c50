/*
 * Builds the parameter map for a query on whether a third-party charge may be used. The base class
 * adds the protocol version and user identity, then this class adds the country, the business, a
 * fixed Android source tag and the duration.
 */
package com.dallevex.niko.libpayment.server.request;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.Map;

public class CanUse3rdChargeRequest extends OrderBaseRequest {
    private String countryCode;
    private String businessId;
    private long duration;

    public CanUse3rdChargeRequest(UserInfoBean userInfoBean, String countryCode, String businessId, long duration) {
        this.userInfo = userInfoBean;
        this.countryCode = countryCode;
        this.businessId = businessId;
        this.duration = duration;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("countryCode", countryCode);
        map.put("businessId", businessId);
        map.put("requestSource", "Android");
        // Duration is sent as its decimal string, so 30000 becomes "30000".
        map.put("duration", String.valueOf(duration));
        return map;
    }
}
