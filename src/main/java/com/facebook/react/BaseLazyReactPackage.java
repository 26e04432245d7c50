/*
 * Extends LazyReactPackage with one settable ReactInstanceManager slot; the getter returns
 * whatever the setter last stored, and null before any call.
 */
package com.facebook.react;

/**
 * 惰性创建对象
 */
public abstract class BaseLazyReactPackage extends LazyReactPackage {
    // 实例
    private ReactInstanceManager mReactInstanceManager;

    /**
     * 设置实例对象
     * @param reactInstanceManager
     */
    public void setReactInstanceManager(ReactInstanceManager reactInstanceManager) {
        this.mReactInstanceManager = reactInstanceManager;
    }

    /**
     * 获取实例对象
     * @return
     */
    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

}
