/*
 * Holds a video height and a top margin as public ints filled by the constructor.
 */
package com.dallevex.niko.crossroom.bean;

public class NikoCrossRoomVideoInfoBean {

    public NikoCrossRoomVideoInfoBean(int videoHeight, int topMargin) {
        this.videoHeight = videoHeight;
        this.topMargin = topMargin;
    }
    public int videoHeight;
    public int topMargin;
}
