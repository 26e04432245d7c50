/*
 * Plain serializable holder for a room card: its id, region codes, stream name and url, and
 * statistics position. It has getters, setters and a toString for logs.
 */
package com.dallevex.niko.homepage.data.bean;

import java.io.Serializable;

import huya.com.libcommon.datastats.NikoResourceEvent;

/**
 * What every room card of the home lists carries: the room's id, region and stream, and where the
 * card stood for the statistics.
 */
public class NikoHomeBaseBean implements Serializable {

    private long id;
    private String countryCode;
    private int lcid;
    private String stream;
    private String streamUrl;
    /**
     * Stays zero until setStatPosition is called.
     */
    private int statPosition;
    /** Statistics only; not serializable, so it stays behind when the bean is passed on. */
    private transient NikoResourceEvent.SinfoBean extra;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getLcid() {
        return lcid;
    }

    public void setLcid(int lcid) {
        this.lcid = lcid;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public int getStatPosition() {
        return statPosition;
    }

    public void setStatPosition(int statPosition) {
        this.statPosition = statPosition;
    }

    /**
     * Null after the bean is deserialized, because the field is transient, so callers must allow
     * for a missing value.
     */
    public NikoResourceEvent.SinfoBean getExtra() {
        return extra;
    }

    public void setExtra(NikoResourceEvent.SinfoBean extra) {
        this.extra = extra;
    }

    /**
     * Leaves out extra, so the log text shows only the fields that survive serialization.
     */
    @Override
    public String toString() {
        return "NikoHomeBaseBean{" +
                "id=" + id +
                ", countryCode='" + countryCode + '\'' +
                ", lcid=" + lcid +
                ", stream='" + stream + '\'' +
                ", streamUrl='" + streamUrl + '\'' +
                ", statPosition=" + statPosition +
                '}';
    }
}
