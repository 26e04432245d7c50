/*
 * Immutable event carrying a configuration string, fixed at construction for subscribers to read.
 */
package com.duowan.biz.wup;

public class UpdateConfigEvent {
    public final String mJsonConfig;

    public UpdateConfigEvent(String jsonConfig) {
        mJsonConfig = jsonConfig;
    }
}
