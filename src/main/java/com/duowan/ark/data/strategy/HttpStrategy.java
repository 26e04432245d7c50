/*
 * Wires SingleStrategy to a caller-supplied transporter of HttpParams and HttpResult; all read,
 * write and cancel logic is inherited.
 */
package com.duowan.ark.data.strategy;

import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.data.transporter.param.HttpParams;
import com.duowan.ark.data.transporter.param.HttpResult;

public class HttpStrategy<Rsp> extends SingleStrategy<HttpParams, HttpResult, Rsp> {

    public HttpStrategy(Transporter<HttpParams, HttpResult> transporter) {
        super(transporter);
    }
}
