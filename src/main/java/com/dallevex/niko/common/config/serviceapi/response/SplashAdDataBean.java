package com.dallevex.niko.common.config.serviceapi.response;

import java.io.Serializable;

/**
 * One splash ad: its picture's address and, once downloaded, where the picture is saved.
 */
public class SplashAdDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imgUrl;

    private String imgSavePath;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgSavePath() {
        return imgSavePath;
    }

    public void setImgSavePath(String imgSavePath) {
        this.imgSavePath = imgSavePath;
    }
}
