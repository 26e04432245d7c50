/*
 * Hook that takes a ReactInstanceManager and an image URL and returns a boolean intercept
 * decision.
 */
package com.facebook.react.views.image;

import com.facebook.react.ReactInstanceManager;

public interface ReactImageSourceInterceptor {
    /**
     * 如果某个业务想拦截图片加载，则返回true
     * @return
     */
    boolean isIntercept(ReactInstanceManager reactInstanceManager, String url);

}
