/*
 * Carries one string, an animation file asset name, given at construction.
 */
package com.dallevex.niko.crossroom.bean;

public class NikoPkStartCountDownEvent {

    public String mAnimFileAssetName;
    public NikoPkStartCountDownEvent(String mAnimFileAssetName) {
        this.mAnimFileAssetName = mAnimFileAssetName;
    }
}
