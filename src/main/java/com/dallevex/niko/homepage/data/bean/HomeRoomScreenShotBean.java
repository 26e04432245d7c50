package com.dallevex.niko.homepage.data.bean;

import java.io.Serializable;

/**
 * One screenshot of a room: its slot and its picture's url.
 */
public class HomeRoomScreenShotBean implements Serializable {

    private int key;
    private String url;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
