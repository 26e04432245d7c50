/*
 * Pairs one country with the live rooms listed under it; both fields stay null until they are set.
 */
package com.dallevex.niko.explore.bean;

import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;

import java.util.List;

public class NikoGlobalLiveCountryBean {
    private NikoCountryCodeBean country;
    private List<NikoLiveRoomBean> liveRooms;

    public NikoCountryCodeBean getCountry() {
        return country;
    }

    public void setCountry(NikoCountryCodeBean country) {
        this.country = country;
    }

    public List<NikoLiveRoomBean> getLiveRooms() {
        return liveRooms;
    }

    public void setLiveRooms(List<NikoLiveRoomBean> liveRooms) {
        this.liveRooms = liveRooms;
    }
}
