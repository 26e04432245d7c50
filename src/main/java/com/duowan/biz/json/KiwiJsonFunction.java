/*
 * Base for JSON HTTP functions: the response class comes from the type argument resolved by
 * getSuperclassTypeParameter, the default transporter is entry 2 of TransporterHolder, and every
 * instance runs through one shared stat-reporting executor.
 */
package com.duowan.biz.json;

import com.duowan.ark.data.transporter.http.HttpTransporter;
import com.duowan.ark.data.transporter.http.VolleyTransporter;
import com.duowan.ark.http.v2.json.JsonFunction;
import com.duowan.biz.wup.TransporterHolder;

import java.util.Map;

public abstract class KiwiJsonFunction<T> extends JsonFunction<T> {

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getResponseType() {
        return (Class<T>) getSuperclassTypeParameter(getClass(), KiwiJsonFunction.class);
    }

    @Override
    public HttpTransporter initDefaultTransporter() {
        return TransporterHolder.instance().getTransporter(2);
    }

    /**
     * One static executor shared by all instances, wrapping a VolleyTransporter in
     * TransporterHolder.ApiStatProxy.
     */
    public static final TransporterHolder.ApiStatProxy EXECUTOR = new TransporterHolder.ApiStatProxy(new VolleyTransporter(), false);

    public KiwiJsonFunction(Map<String, String> args) {
        super(args);
        // Set after super(args), so this executor replaces whatever the parent constructor set.
        setFunctionExecutor(EXECUTOR);
    }
}
