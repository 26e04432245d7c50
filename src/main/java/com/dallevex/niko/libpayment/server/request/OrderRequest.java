/*
 * Builds the parameters for creating a payment order: the base version and identity, then a device
 * id, the token, the business, channel, amount, currency, product and country values, and the
 * Android id as "mid".
 */
package com.dallevex.niko.libpayment.server.request;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.libpayment.utils.PaymentUtils;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.Map;

public class OrderRequest extends OrderBaseRequest {
    private String businessId;
    private String payChannelId;
    private String amount;
    private String currencyType;
    private String productId;
    private String productName;
    private String countryCode;
    private String token;

    /**
     * The parameter order differs from the field order: callers pass token, user, productId,
     * productName, businessId, payChannelId, amount, currencyType, countryCode.
     */
    public OrderRequest(String token, UserInfoBean userInfoBean, String productId, String productName, String businessId, String payChannelId, String amount, String currencyType, String countryCode) {
        this.token = token;
        this.userInfo = userInfoBean;
        this.payChannelId = payChannelId;
        this.amount = amount;
        this.currencyType = currencyType;
        this.productId = productId;
        this.productName = productName;
        this.businessId = businessId;
        this.countryCode = countryCode;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        // The device id and Android id are looked up each time toMap runs, not stored at
        // construction.
        map.put("deviceId", PaymentUtils.getUniqueId());
        map.put("token", token);
        map.put("businessId", businessId);
        map.put("payChannelId", payChannelId);
        map.put("amount", amount);
        // The wire names differ from the fields: currencyType goes out as "currency" and productId
        // as "prodId".
        map.put("currency", currencyType);
        map.put("prodId", productId);
        map.put("productName", productName);
        map.put("countryCode", countryCode);
        map.put("mid", CommonUtil.getAndroidId(CommonApplication.getContext()));
        return map;
    }
}
