/*
 * Holds one region code, the countries in that region, and per-language display values for it. The
 * object is serializable, and Gson maps the JSON key "valueLang" onto valueLangList.
 */
package com.dallevex.niko.explore.bean;

import com.google.gson.annotations.SerializedName;
import com.dallevex.niko.common.bean.NikoValueLangBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NikoCountryAreaDataBean implements Serializable {
    private String code;
    private List<NikoCountryCodeBean> countrys;
    
    @SerializedName("valueLang")
    private List<NikoValueLangBean> valueLangList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<NikoCountryCodeBean> getCountrys() {
        return countrys;
    }

    public void setCountrys(List<NikoCountryCodeBean> countrys) {
        this.countrys = countrys;
    }

    /**
     * Creates and stores an empty list when none is set, so callers never get null and items added
     * through the returned list are kept.
     */
    public List<NikoValueLangBean> getValueLangList() {
        if(valueLangList == null){
            valueLangList = new ArrayList<>();
        }
        return valueLangList;
    }

    public void setValueLangList(List<NikoValueLangBean> valueLangList) {
        this.valueLangList = valueLangList;
    }
}
