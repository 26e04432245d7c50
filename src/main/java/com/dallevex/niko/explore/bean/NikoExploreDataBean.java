/*
 * Carries the explore page payload: a hot-live index, the country list, the history, hot and
 * global live room lists, and the room modules. Mock.mockModuleList reads historys to seed its
 * room snapshot and puts in one mock module when module_list is null. Unlike the country beans,
 * every getter here returns null when its field was never set, so callers must check for null.
 */
package com.dallevex.niko.explore.bean;

import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.homepage.data.bean.NikoRoomModuleDataBean;

import java.io.Serializable;
import java.util.List;

public class NikoExploreDataBean implements Serializable {
    private int hotLiveIndex;
    private List<NikoCountryCodeBean> countrys;
    /**
     * Read by Mock.mockModuleList; a non-null value replaces the snapshot that the mock rankings
     * draw from.
     */
    private List<NikoLiveRoomBean> historys;
    private List<NikoLiveRoomBean> hotLives;
    private List<NikoLiveRoomBean> globalLives;
    /**
     * May be null after parsing; Mock.mockModuleList then replaces it with a list holding one mock
     * module.
     */
    private List<NikoRoomModuleDataBean>module_list;

    public int getHotLiveIndex() {
        return hotLiveIndex;
    }

    public void setHotLiveIndex(int hotLiveIndex) {
        this.hotLiveIndex = hotLiveIndex;
    }

    public List<NikoCountryCodeBean> getCountrys() {
        return countrys;
    }

    public void setCountrys(List<NikoCountryCodeBean> countrys) {
        this.countrys = countrys;
    }

    public List<NikoLiveRoomBean> getHistorys() {
        return historys;
    }

    public void setHistorys(List<NikoLiveRoomBean> historys) {
        this.historys = historys;
    }

    public List<NikoLiveRoomBean> getHotLives() {
        return hotLives;
    }

    public void setHotLives(List<NikoLiveRoomBean> hotLives) {
        this.hotLives = hotLives;
    }

    public List<NikoLiveRoomBean> getGlobalLives() {
        return globalLives;
    }

    public void setGlobalLives(List<NikoLiveRoomBean> globalLives) {
        this.globalLives = globalLives;
    }

    public List<NikoRoomModuleDataBean> getModule_list() {
        return module_list;
    }

    public void setModule_list(List<NikoRoomModuleDataBean> module_list) {
        this.module_list = module_list;
    }
}
