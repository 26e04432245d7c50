/*
 * Source-retained int constants for result codes passed to ResponseListener; PaymentObserver
 * reports failures as ERROR (110).
 */
package com.dallevex.niko.libpayment.server;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderResponse {
    int OK = 100;//成功
    int ORDER_ERROR = 101;//获取订单信息错误
    int BLACKLIST_REFUSE = 102;
    int QUERY_SKU_ERROR = 103;//查询SKU错误
    int SKU_INVALID = 104;
    int SERVER_ERROR = 105;
    int TOKEN_ERROR = 106;
    int SERVER_VERIFY_FAILED = 107;//服务器端验证失败
    int PARAM_ERROR  = 108;//参数错误
    int REQUEST_FREQUENTLY = 109; //请求频繁
    int ERROR = 110;
    int PAY_OUTDATE = 111;
}
