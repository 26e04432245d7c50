/*
 * Builds the parameters for verifying signed purchase data: the base version and identity, plus
 * the business id, the purchase data, its signature and the business order id.
 */
package com.dallevex.niko.libpayment.server.request;

import huya.com.libcommon.udb.UserMgr;

import java.util.Map;

public class VerifySignDataRequest extends OrderBaseRequest {
    private String businessId;
    private String purchaseData;
    private String purchaseSign;
    private String businessOrderId;

    public VerifySignDataRequest(String businessId, String purchaseData, String purchaseSign, String businessOrderId) {
        this.businessId = businessId;
        this.purchaseData = purchaseData;
        this.purchaseSign = purchaseSign;
        this.businessOrderId = businessOrderId;
        // The user is read from UserMgr once, here, so toMap uses whoever was logged in at
        // construction; if it is null, the base toMap logs and reports it.
        this.userInfo = UserMgr.getInstance().getUserInfo();
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("businessId", businessId);
        map.put("purchaseData", purchaseData);
        map.put("purchaseSign", purchaseSign);
        map.put("businessOrderId", businessOrderId);
        return map;
    }
}
