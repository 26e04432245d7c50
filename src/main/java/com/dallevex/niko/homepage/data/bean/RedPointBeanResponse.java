/*
 * Wraps a single integer red-point count, read and written through its accessors.
 */
package com.dallevex.niko.homepage.data.bean;

public class RedPointBeanResponse {

    int redPointCount;

    public int getRedPointCount() {
        return redPointCount;
    }

    public void setRedPointCount(int redPointCount) {
        this.redPointCount = redPointCount;
    }
}
