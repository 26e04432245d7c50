/*
 * Holds one bundle config in a public, mutable field set at construction.
 */
package com.dallevex.hybrid.react.pkg;

public class ConfigWrapper {
    public HYRNAppBundleConfig config;

    public ConfigWrapper(HYRNAppBundleConfig config) {
        this.config = config;
    }
}
