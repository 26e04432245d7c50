/*
 * Callback that returns a boolean intercept decision for a ReactInstanceManager.
 */
package com.facebook.react;

public interface ReactSecurityInterceptor {

    boolean isIntercept(ReactInstanceManager reactInstanceManager);
}
