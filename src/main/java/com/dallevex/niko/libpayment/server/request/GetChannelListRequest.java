/*
 * Builds the parameters for fetching the payment channel list: the base version and identity, then
 * the country, the business, a fixed Android source, the duration as a string and a Huawei flag.
 * Both constructors set the same fields, except that the shorter one leaves the flag false.
 */
package com.dallevex.niko.libpayment.server.request;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.Map;

public class GetChannelListRequest extends OrderBaseRequest {
    private String countryCode;
    private String businessId;
    private long duration;
    private boolean huaweiEnable;


    public GetChannelListRequest(UserInfoBean userInfoBean, String countryCode, String businessId, long duration) {

        this.userInfo = userInfoBean;
        this.countryCode = countryCode;
        this.businessId = businessId;
        this.duration = duration;
    }

    public GetChannelListRequest(UserInfoBean userInfoBean, String countryCode, String businessId, long duration, boolean huaweiEnable) {

        this.userInfo = userInfoBean;
        this.countryCode = countryCode;
        this.businessId = businessId;
        this.duration = duration;
        this.huaweiEnable = huaweiEnable;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("countryCode", countryCode);
        map.put("businessId", businessId);
        map.put("requestSource", "Android");
        map.put("duration", String.valueOf(duration));
        // The flag is sent as a string, "1" when true and "0" otherwise, so a request built with
        // the four-argument constructor always sends "0".
        map.put("huaweiEnable", huaweiEnable ? "1" : "0");
        return map;
    }
}
