/*
 * Base for boundary functions that uses entry 2 of TransporterHolder both as the default
 * transporter and as the executor set in the constructor.
 */
package com.duowan.biz.wup;

import com.duowan.ark.data.transporter.http.HttpTransporter;
import com.duowan.ark.http.v2.BoundaryFunction;

public abstract class KiwiBoundaryFunction extends BoundaryFunction {
    @Override
    public HttpTransporter initDefaultTransporter() {
        return TransporterHolder.instance().getTransporter(2);
    }

    private static TransporterHolder msHolder;

    public KiwiBoundaryFunction(RequestParams params) {
        super(params);
        setFunctionExecutor(TransporterHolder.instance().getTransporter(2));
    }
}
