/*
 * Wraps the per-country live room groups under a single data field.
 */
package com.dallevex.niko.explore.bean;

import java.util.List;

public class NikoGlobalLiveCountryListBean {
    private List<NikoGlobalLiveCountryBean> data;

    public List<NikoGlobalLiveCountryBean> getData() {
        return data;
    }

    public void setData(List<NikoGlobalLiveCountryBean> data) {
        this.data = data;
    }
}
