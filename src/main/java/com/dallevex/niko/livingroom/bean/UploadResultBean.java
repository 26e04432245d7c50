package com.dallevex.niko.livingroom.bean;

/**
 * Result of uploading a report screenshot: the uploaded image's URL without its query string.
 */
public class UploadResultBean {

    private String imageUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
