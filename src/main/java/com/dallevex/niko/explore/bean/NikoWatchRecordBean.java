/*
 * A serializable record of one watched live room: the device id, a start time, the room itself,
 * and its city and country names, each held as a list of value-language entries.
 */
package com.dallevex.niko.explore.bean;

import com.dallevex.niko.common.bean.NikoValueLangBean;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NikoWatchRecordBean implements Serializable {
    private String deviceId;
    private long startLiveTime;
    private List<NikoValueLangBean> cityValueLang;
    private List<NikoValueLangBean> countryValueLang;
    private NikoLiveRoomBean liveRoom;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getStartLiveTime() {
        return startLiveTime;
    }

    public void setStartLiveTime(long startLiveTime) {
        this.startLiveTime = startLiveTime;
    }

    public List<NikoValueLangBean> getCityValueLang() {
        // Creates the list lazily, so this getter never returns null and callers can add to the
        // returned list directly; a null passed to the setter is replaced with a fresh empty list
        // on the next read.
        if (cityValueLang == null) {
            cityValueLang = new ArrayList<>();
        }
        return cityValueLang;
    }

    public void setCityValueLang(List<NikoValueLangBean> cityValueLang) {
        this.cityValueLang = cityValueLang;
    }

    public List<NikoValueLangBean> getCountryValueLang() {
        // Same lazy creation as the city list: an empty, mutable list is stored and returned when
        // none is set.
        if (countryValueLang == null) {
            countryValueLang = new ArrayList<>();
        }
        return countryValueLang;
    }

    public void setCountryValueLang(List<NikoValueLangBean> countryValueLang) {
        this.countryValueLang = countryValueLang;
    }

    public NikoLiveRoomBean getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(NikoLiveRoomBean liveRoom) {
        this.liveRoom = liveRoom;
    }
}
