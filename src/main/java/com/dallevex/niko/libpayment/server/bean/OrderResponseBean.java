package com.dallevex.niko.libpayment.server.bean;

/**
 * The payment server's answer to OrderResponse requests; the app reads only its code from the
 * enclosing BaseBean.
 */
public class OrderResponseBean {
}
