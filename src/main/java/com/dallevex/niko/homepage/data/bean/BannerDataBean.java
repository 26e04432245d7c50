/*
 * Serializable holder pairing one BannerRecommendBean with a list of BannerBean entries. The
 * getters and setters store and return the references exactly as given, with no copying or null
 * handling, so either value stays null until it is set.
 */
package com.dallevex.niko.homepage.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * banner list
 */

public class BannerDataBean implements Serializable {

    private static final long serialVersionUID = 8142958455678169717L;

    private BannerRecommendBean bannerRecommendEntity;

    private List<BannerBean> bannerEntityList;

    public BannerRecommendBean getBannerRecommendEntity() {
        return bannerRecommendEntity;
    }

    public void setBannerRecommendEntity(BannerRecommendBean bannerRecommendEntity) {
        this.bannerRecommendEntity = bannerRecommendEntity;
    }

    public List<BannerBean> getBannerEntityList() {
        return bannerEntityList;
    }

    public void setBannerEntityList(List<BannerBean> bannerEntityList) {
        this.bannerEntityList = bannerEntityList;
    }

}
