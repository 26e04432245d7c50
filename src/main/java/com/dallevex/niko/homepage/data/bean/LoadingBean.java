/*
 * Serializable item standing for the loading row of an endless list; its two flags start false and
 * change only through the setters.
 */
package com.dallevex.niko.homepage.data.bean;

import java.io.Serializable;

/**
 * 无限加载loading view
 */

public class LoadingBean implements Serializable{
    boolean isNotFirst = false; //是否上拉加载
    boolean manually = false; // adapter之间切换的时候的loading控制

    public boolean isNotFirst() {
        return isNotFirst;
    }

    public void setNotFirst(boolean notFirst) {
        isNotFirst = notFirst;
    }

    public boolean isManually() {
        return manually;
    }

    public void setManually(boolean manually) {
        this.manually = manually;
    }
}
