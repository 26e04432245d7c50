/*
 * Mutable set of video encoding settings: size, frame rate, target bitrate with its bounds,
 * definition and resolution codes, landscape, SDK and hardware flags, and camera facing. Objects
 * are created only through Builder, whose values the private constructor copies, and are changed
 * afterwards through setters. clone gives an independent copy because every field is a primitive
 * or an enum constant, which lets LivingOptions hand out presets without exposing the shared
 * objects.
 */
package com.dallevex.niko.broadcast.bean;

import androidx.annotation.Keep;

@Keep
public class LivingParams implements Cloneable {

    private int definition;
    /**
     * Builder has no setter for this, so every built object starts false; only setLandscape or
     * setIsLandscape change it.
     */
    private boolean isLandscape;
    private boolean enableSDK;
    private int videoWidth;
    private int videoHeight;
    /**
     * Presets pass values built as thousands times 1000, for example 2000 * 1000.
     */
    private int videoBitrate;
    private int maxVideoBitrate;
    private int minVideoBitrate;
    private int resolution;
    private int videoFrameRate;
    private boolean enableHardware;
    /**
     * Null unless Builder.CameraType or setCameraType supplies a value; no preset in LivingOptions
     * sets it.
     */
    private CameraType cameraType;

    @Keep
    public static class Builder {
        /**
         * The defaults differ: SDK use starts off and hardware encoding starts on unless the
         * Builder methods change them.
         */
        private boolean enableSDK = false;
        private int definition;
        private int videoWidth;
        private int videoHeight;
        private int videoBitrate;
        private int maxVideoBitrate;
        private int minVideoBitrate;
        private int videoFrameRate;
        private int resolution;
        private boolean isLandscape = false;
        private boolean enableHardware = true;
        private CameraType cameraType;

        public Builder() {

        }

        public Builder enableSDK(boolean enableSDK) {
            this.enableSDK = enableSDK;
            return this;
        }

        public Builder enableHardware(boolean enableHardware) {
            this.enableHardware = enableHardware;
            return this;
        }

        public Builder definition(int definition) {
            this.definition = definition;
            return this;
        }

        public Builder videoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
            return this;
        }

        public Builder videoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
            return this;
        }

        public Builder videoBitrate(int videoBitrate) {
            this.videoBitrate = videoBitrate;
            return this;
        }

        public Builder maxVideoBitrate(int maxVideoBitrate) {
            this.maxVideoBitrate = maxVideoBitrate;
            return this;
        }

        public Builder minVideoBitrate(int minVideoBitrate) {
            this.minVideoBitrate = minVideoBitrate;
            return this;
        }

        public Builder videoFrameRate(int videoFrameRate) {
            this.videoFrameRate = videoFrameRate;
            return this;
        }

        public Builder resolution(int resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder CameraType(CameraType cameraType) {
            this.cameraType = cameraType;
            return this;
        }

        /**
         * Each call makes a new object from the Builder's current values, so one Builder can
         * produce several objects.
         */
        public LivingParams build() {
            return new LivingParams(this);
        }
    }

    /**
     * Copies all twelve Builder fields; a field added to both classes must also be copied here, or
     * it keeps Java's default value.
     */
    private LivingParams(Builder builder) {
        definition = builder.definition;
        enableSDK = builder.enableSDK;
        videoWidth = builder.videoWidth;
        videoHeight = builder.videoHeight;
        videoBitrate = builder.videoBitrate;
        maxVideoBitrate = builder.maxVideoBitrate;
        minVideoBitrate = builder.minVideoBitrate;
        videoFrameRate = builder.videoFrameRate;
        resolution = builder.resolution;
        isLandscape = builder.isLandscape;
        cameraType = builder.cameraType;
        enableHardware = builder.enableHardware;
    }

    public void setEnableSDK(boolean enableSDK) {
        this.enableSDK = enableSDK;
    }

    /**
     * setLandscape and setIsLandscape both write the same field.
     */
    public void setLandscape(boolean landscape) {
        this.isLandscape = landscape;
    }

    public boolean getLandscape() {
        return isLandscape;
    }

    public boolean isEnableSDK() {
        return enableSDK;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getMaxVideoBitrate() {
        return maxVideoBitrate;
    }

    public void setMaxVideoBitrate(int maxVideoBitrate) {
        this.maxVideoBitrate = maxVideoBitrate;
    }

    public int getMinVideoBitrate() {
        return minVideoBitrate;
    }

    public void setMinVideoBitrate(int minVideoBitrate) {
        this.minVideoBitrate = minVideoBitrate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public void setIsLandscape(boolean landscape) {
        this.isLandscape = landscape;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setEnableHardware(boolean enableHardware) {
        this.enableHardware = enableHardware;
    }

    public boolean isEnableHardware() {
        return enableHardware;
    }

    /**
     * Uses Object.clone, which copies field by field. Because the class implements Cloneable, the
     * exception path is not reached here; if it were, the method would return null.
     */
    @Override
    public LivingParams clone() {
        LivingParams params = null;
        try {
            params = (LivingParams) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public String toString() {
        // Leaves out resolution, the bitrate bounds, landscape and camera type.
        return String.format("definition:%d,enableSDK:%b,w-h:%d-%d,bitrate:%d,fps:%d,hardware:%b", definition, enableSDK, videoWidth, videoHeight, videoBitrate, videoFrameRate, enableHardware);
    }

    /**
     * Two facings; LiveDefine uses FACING_BACK as the default.
     */
    @Keep
    public enum CameraType {
        FACING_FRONT,
        FACING_BACK
    }
}
