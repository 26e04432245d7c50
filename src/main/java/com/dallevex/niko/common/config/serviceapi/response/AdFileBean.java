/*
 * Pairs a saved file's path with its last-modified time and orders beans by that time, so sorting
 * a list puts the oldest file first.
 */
package com.dallevex.niko.common.config.serviceapi.response;

public class AdFileBean implements Comparable<AdFileBean> {

    private long lastModifiedTime;
    private String savePath;

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    @Override
    public int compareTo(AdFileBean o) {
        // Uses branches instead of subtraction, so long timestamps never overflow an int result;
        // this=200 and o=100 gives 1.
        return o.lastModifiedTime < this.lastModifiedTime ? 1 : o.lastModifiedTime == this.lastModifiedTime ? 0 : -1;
    }
}
