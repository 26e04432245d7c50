package com.dallevex.niko.common.config.serviceapi.response;

import java.io.Serializable;

/**
 * One splash ad: its picture's address, when it starts showing and, once downloaded, where the
 * picture is saved. Ads sort by start time, earliest first.
 */
public class SplashAdDataBean implements Serializable, Comparable<SplashAdDataBean> {

    private static final long serialVersionUID = 1L;

    private String imgUrl;

    private String imgSavePath;

    private long startTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgSavePath() {
        return imgSavePath;
    }

    public void setImgSavePath(String imgSavePath) {
        this.imgSavePath = imgSavePath;
    }

    @Override
    public int compareTo(SplashAdDataBean other) {
        return Long.compare(startTime, other.startTime);
    }
}
