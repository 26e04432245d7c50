/*
 * Serializable snapshot of the settings that home data depends on: country code, content language,
 * app language, and the time the snapshot was taken.
 */
package com.dallevex.niko.homepage.data.bean;

import java.io.Serializable;

/**
 * 首页依赖的配置
 */

public class HomeConfig implements Serializable {

    public long updateTime;
    public String countryCode;
    public String contentLan;
    public String appLan;

    public HomeConfig(long updateTime, String countryCode, String contentLan, String appLan) {
        this.updateTime = updateTime;
        this.countryCode = countryCode;
        this.contentLan = contentLan;
        this.appLan = appLan;
    }

    /**
     * Only the three strings are compared and updateTime is ignored. A null string on the
     * argument's side makes the result false, even when this object holds the same null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof HomeConfig) {
            HomeConfig homeConfig = (HomeConfig) obj;
            return homeConfig.countryCode != null && homeConfig.contentLan != null && homeConfig.appLan != null
                    && homeConfig.countryCode.equals(this.countryCode)
                    && homeConfig.contentLan.equals(this.contentLan)
                    && homeConfig.appLan.equals(this.appLan);
        } else {
            return false;
        }
    }
}
