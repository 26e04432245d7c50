package com.dallevex.hybrid.react;

import com.facebook.react.ReactSecurityInterceptor;
import com.facebook.react.views.image.ReactImageSourceInterceptor;

/**
 * The interceptors handed to extension pages' instances. None is installed here, so extension
 * pages get null and intercept nothing.
 */
public final class HYExtension {

    private static ReactImageSourceInterceptor sReactImageSourceInterceptor;
    private static ReactSecurityInterceptor sReactSecurityInterceptor;

    private HYExtension() {
    }

    public static ReactImageSourceInterceptor getReactImageSourceInterceptor() {
        return sReactImageSourceInterceptor;
    }

    public static ReactSecurityInterceptor getReactSecurityInterceptor() {
        return sReactSecurityInterceptor;
    }
}
