/*
 * Order-state constants ORDERING 100, PENDDING 101 and SUCCESS 102.
 */
package com.dallevex.niko.libpayment.server.request;

public @interface OrderStatus {
    int ORDERING = 100;
    int PENDDING = 101;
    int SUCCESS = 102;
}
