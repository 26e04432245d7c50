/*
 * Turns a paged request for commission records into string parameters: the base request's map plus
 * the page index and size.
 */
package com.dallevex.niko.payment.commission.data.request;

import java.util.Map;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

/**
 * Asks for one page of the commission account's records.
 */
public class NikoCommissionDetailsRequest extends NikoCommissionRequest {

    private final int index;

    private final int size;

    public NikoCommissionDetailsRequest(UserInfoBean userInfoBean, int index, int size) {
        super(userInfoBean);
        this.index = index;
        this.size = size;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> paramMap = super.toMap();
        // String.valueOf writes the numbers as decimal text, so index 2 and size 20 become "2" and
        // "20"; put replaces any same-named keys from the base map.
        paramMap.put("index", String.valueOf(index));
        paramMap.put("size", String.valueOf(size));
        return paramMap;
    }
}
