/*
 * Holds a country code with its per-language display values, which Gson reads from the JSON key
 * "valueLang".
 */
package com.dallevex.niko.explore.bean;

import com.google.gson.annotations.SerializedName;
import com.dallevex.niko.common.bean.NikoValueLangBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NikoCountryCodeBean implements Serializable {
    private String code;
    @SerializedName("valueLang")
    private List<NikoValueLangBean> valueLangList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    /**
     * Lazily stores an empty list, so this getter never returns null.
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
