/*
 * Result type that HTTP transporters deliver, wrapping one NetworkResponse.
 */
package com.dallevex.mtp.data.transporter.param;

import com.dallevex.mtp.http.NetworkResponse;

public class HttpResult extends NetworkResult {

    public HttpResult(NetworkResponse rsp) {
        super(rsp);
    }
}
