/*
 * Serializable pairing of one BannerRecommendBean with a single BannerBean. Both are fixed at
 * construction because there are no setters, and either may be null if passed that way.
 */
package com.dallevex.niko.homepage.data.bean;

import java.io.Serializable;

/**
 * parsed banner
 */

public class ParsedBannerDataBean implements Serializable {

    private static final long serialVersionUID = -8519869437671258418L;

    private BannerRecommendBean bannerRecommendEntity;
    private BannerBean bannerBean;

    public ParsedBannerDataBean(BannerRecommendBean recommendBean, BannerBean bannerBean) {
        bannerRecommendEntity = recommendBean;
        this.bannerBean = bannerBean;
    }

    public BannerRecommendBean getBannerRecommendEntity() {
        return bannerRecommendEntity;
    }

    public BannerBean getBannerBean() {
        return bannerBean;
    }

}
