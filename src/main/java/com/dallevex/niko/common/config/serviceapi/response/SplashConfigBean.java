/*
 * Serializable bean for one splash item: an id, a preview address with its cover image and
 * download address, a show time kept as text, a video type, and a parallel set of pano fields with
 * their own id and addresses. Every field is private with a plain getter and setter and no checks,
 * so unset strings stay null and unset numbers stay 0.
 */
package com.dallevex.niko.common.config.serviceapi.response;

import java.io.Serializable;

public class SplashConfigBean implements Serializable {

    /**
     * The fixed serial version keeps Java-serialized copies readable after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = -6656368369934994640L;

    private int id;
    private String previewAddress;
    private String previewCoverImage;
    private String previewDownloadAddress;
    /**
     * Held as a string; nothing here parses it or checks its format.
     */
    private String showTime;
    private int videoType;
    /**
     * Kept apart from id, so the pano fields carry an id of their own.
     */
    private int panoId;
    private String previewPanoAddress;
    private String previewPanoCoverImage;
    private String previewPanoDownloadAddress;
    private boolean isRequiredFirst;//是否是必填的广告素材

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPreviewAddress() {
        return previewAddress;
    }

    public void setPreviewAddress(String previewAddress) {
        this.previewAddress = previewAddress;
    }

    public String getPreviewCoverImage() {
        return previewCoverImage;
    }

    public void setPreviewCoverImage(String previewCoverImage) {
        this.previewCoverImage = previewCoverImage;
    }

    public String getPreviewDownloadAddress() {
        return previewDownloadAddress;
    }

    public void setPreviewDownloadAddress(String previewDownloadAddress) {
        this.previewDownloadAddress = previewDownloadAddress;
    }

    public String getShowTime() {
        return showTime;
    }

    /**
     * With the is/set naming, bean introspection sees this property as requiredFirst while the
     * field keeps its is prefix.
     */
    public boolean isRequiredFirst() {
        return isRequiredFirst;
    }

    public void setRequiredFirst(boolean requiredFirst) {
        isRequiredFirst = requiredFirst;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getPanoId() {
        return panoId;
    }

    public void setPanoId(int panoId) {
        this.panoId = panoId;
    }

    public String getPreviewPanoAddress() {
        return previewPanoAddress;
    }

    public void setPreviewPanoAddress(String previewPanoAddress) {
        this.previewPanoAddress = previewPanoAddress;
    }

    public String getPreviewPanoCoverImage() {
        return previewPanoCoverImage;
    }

    public void setPreviewPanoCoverImage(String previewPanoCoverImage) {
        this.previewPanoCoverImage = previewPanoCoverImage;
    }

    public String getPreviewPanoDownloadAddress() {
        return previewPanoDownloadAddress;
    }

    public void setPreviewPanoDownloadAddress(String previewPanoDownloadAddress) {
        this.previewPanoDownloadAddress = previewPanoDownloadAddress;
    }
}
