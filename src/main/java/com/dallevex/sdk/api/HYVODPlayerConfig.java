/*
 * Holds settings for a VOD player as plain mutable fields with getters and setters, starting from
 * defaults such as a 500 ms minimum cache time, an empty ip list and header map, and a 100-second
 * recording limit.
 */
package com.dallevex.sdk.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HYVODPlayerConfig {

    /**
     * 缓冲时间
     */
    public int minCacheTimeInMs = 500;

    /**
     * ip列表
     */
    private List<String> ipList = new ArrayList<>();
    /**
     * http头
     */
    private Map<String, String> map = new HashMap<>();

    private String recorderCacheDir = "";

    /**
     * setMaxRecordSeconds stores any value, with no range check.
     */
    private int max_record_seconds = 100;

    /**
     * Stays 0 unless setDefaultCodeRate is called.
     */
    private int defaultCodeRate = 0;

    private String firstTSUrl = "";
    private String firstTSRange = "";

    private long startTime = 0;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getDefaultCodeRate() {
        return defaultCodeRate;
    }

    public void setDefaultCodeRate(int defaultCodeRate) {
        this.defaultCodeRate = defaultCodeRate;
    }

    public List<String> getIpList() {
        return ipList;
    }

    public void setIpList(List<String> ipList) {
        // Keeps the caller's list reference rather than a copy, so later edits to that list show
        // through; null is accepted and replaces the default empty list.
        this.ipList = ipList;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        // Same as the ip list: the caller's map is stored as given, and null replaces the default
        // empty map.
        this.map = map;
    }

    public void setRecorderCacheDir(String recorderCacheDir) {
        this.recorderCacheDir = recorderCacheDir;
    }

    public void setMaxRecordSeconds(int mMaxRecordSeconds) {
        this.max_record_seconds = mMaxRecordSeconds;
    }

    public String getRecorderCacheDir() {
        return recorderCacheDir;
    }

    public int getMaxRecordSeconds() {
        return max_record_seconds;
    }

    public void setFirstTSUrl(String firstTSUrl) {
        this.firstTSUrl = firstTSUrl;
    }

    public String getFirstTSUrl() {
        return firstTSUrl;
    }

    public void setFirstTSRange(String firstTSRange) {
        this.firstTSRange = firstTSRange;
    }

    public String getFirstTSRange() {
        return firstTSRange;
    }

    @Override
    public String toString() {
        // Only minCacheTimeInMs and the ip list are printed; the other settings are left out.
        return "HYVODPlayerConfig{" +
                "minCacheTimeInMs=" + minCacheTimeInMs +
                ", ipList=" + ipList +
                '}';
    }
}
